/*
 * Maps CityBean objects to rows of the CITY_BEAN table and back. One column layout is repeated in
 * places that must stay in step: the Properties numbers, the CREATE TABLE column order, the
 * 1-based statement indices in both bindValues overloads (number plus one) and the cursor offsets
 * in readKey and readEntity (offset plus number). For example, Country is number 4, is bound at
 * index 5 and is read at offset + 4. Moving or adding a column means editing every one of these
 * places.
 */
package com.calrelia.db;

import a7.a_2;
import a7.e_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import c7.c_2;

import com.calrelia.datas.CityBean;

public class CityBeanDao extends a_2<CityBean, Long> {

    public static final String TABLENAME = "CITY_BEAN";

    /**
     * Each entry repeats the column's position, Java type, property name and column name as they
     * are used elsewhere in this class; Id is the only entry passing true, and _id is the only
     * primary key column.
     */
    public static class Properties {
        public final static e_2 Id = new e_2(0, Long.class, "id", true, "_id");
        public final static e_2 Name_en = new e_2(1, String.class, "Name_en", false, "NAME_EN");
        public final static e_2 Name = new e_2(2, String.class, "Name", false, "NAME");
        public final static e_2 Country_en = new e_2(3, String.class, "Country_en", false, "COUNTRY_EN");
        public final static e_2 Country = new e_2(4, String.class, "Country", false, "COUNTRY");
        public final static e_2 Adm1 = new e_2(5, String.class, "Adm1", false, "ADM1");
        public final static e_2 Adm2 = new e_2(6, String.class, "Adm2", false, "ADM2");
        public final static e_2 Lat = new e_2(7, double.class, "Lat", false, "LAT");
        public final static e_2 Lon = new e_2(8, double.class, "Lon", false, "LON");
    }


    public CityBeanDao(e7.a_2 config) {
        super(config);
    }

    public CityBeanDao(e7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 在指定的数据库中创建表 */
    public static void createTable(c7.a_2 db, boolean ifNotExists) {
        // When ifNotExists is true the SQL reads CREATE TABLE IF NOT EXISTS "CITY_BEAN", so
        // running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id autoincrements, so a row inserted without an id is given one by the database; LAT
        // and LON are NOT NULL because they map to primitive doubles that are always bound.
        db.b("CREATE TABLE " + constraint + "\"CITY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME_EN\" TEXT," + // 1: Name_en
                "\"NAME\" TEXT," + // 2: Name
                "\"COUNTRY_EN\" TEXT," + // 3: Country_en
                "\"COUNTRY\" TEXT," + // 4: Country
                "\"ADM1\" TEXT," + // 5: Adm1
                "\"ADM2\" TEXT," + // 6: Adm2
                "\"LAT\" REAL NOT NULL ," + // 7: Lat
                "\"LON\" REAL NOT NULL );"); // 8: Lon
    }

    /** 删除指定的表 */
    public static void dropTable(c7.a_2 db, boolean ifExists) {
        // The IF EXISTS form lets DaoMaster's upgrade path drop this table even when it was never
        // created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_BEAN\"";
        db.b(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CityBean entity) {
        // Clearing first matters because a null field is skipped below; without it, a value left
        // over from a previous bind would stay in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, which SQLite reads as NULL, so the AUTOINCREMENT
        // column assigns the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String Name_en = entity.getName_en();
        if (Name_en != null) {
            stmt.bindString(2, Name_en);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String Country_en = entity.getCountry_en();
        if (Country_en != null) {
            stmt.bindString(4, Country_en);
        }

        String Country = entity.getCountry();
        if (Country != null) {
            stmt.bindString(5, Country);
        }

        String Adm1 = entity.getAdm1();
        if (Adm1 != null) {
            stmt.bindString(6, Adm1);
        }

        String Adm2 = entity.getAdm2();
        if (Adm2 != null) {
            stmt.bindString(7, Adm2);
        }
        // Lat and Lon are primitives with no null check, so they are always bound, matching the
        // NOT NULL columns.
        stmt.bindDouble(8, entity.getLat());
        stmt.bindDouble(9, entity.getLon());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(c_2 stmt, CityBean entity) {
        // Mirrors the SQLiteStatement overload call for call, using the same indices; any change
        // to one overload must be copied to the other.
        stmt.t();

        Long id = entity.getId();
        if (id != null) {
            stmt.r(1, id);
        }

        String Name_en = entity.getName_en();
        if (Name_en != null) {
            stmt.p(2, Name_en);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.p(3, Name);
        }

        String Country_en = entity.getCountry_en();
        if (Country_en != null) {
            stmt.p(4, Country_en);
        }

        String Country = entity.getCountry();
        if (Country != null) {
            stmt.p(5, Country);
        }

        String Adm1 = entity.getAdm1();
        if (Adm1 != null) {
            stmt.p(6, Adm1);
        }

        String Adm2 = entity.getAdm2();
        if (Adm2 != null) {
            stmt.p(7, Adm2);
        }
        stmt.c(8, entity.getLat());
        stmt.c(9, entity.getLon());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CityBean readEntity(Cursor cursor, int offset) {
        // The constructor's argument order must follow the column order; text columns turn SQL
        // NULL into null, while Lat and Lon skip the null check because their columns are NOT
        // NULL.
        CityBean entity = new CityBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Name_en
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Country_en
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Country
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Adm1
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Adm2
                cursor.getDouble(offset + 7), // Lat
                cursor.getDouble(offset + 8) // Lon
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CityBean entity, int offset) {
        // Fills an existing entity in place using the same offsets as the overload above,
        // overwriting every field, nulls included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName_en(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry_en(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdm1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAdm2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.getDouble(offset + 7));
        entity.setLon(cursor.getDouble(offset + 8));
    }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CityBean entity, long rowId) {
        // Writes the row id assigned by the database back into the entity, so that hasKey and
        // getKey see it from then on.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CityBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CityBean entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException; a null id means no id has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
