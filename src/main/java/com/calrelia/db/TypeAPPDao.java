/*
 * Maps TypeAPP entities to the TYPE_APP table, keyed by a Long _id. createTable and dropTable
 * build the schema SQL, bindValues writes fields into statement parameters 1 to 4, and readKey and
 * readEntity read them back from a cursor at an offset. A unique index on package name plus type
 * lets one package appear once for each type.
 */
package com.calrelia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrelia.datas.TypeAPP;

import x6.a_2;
import x6.e_2;

import z6.c_2;

/**
 * DAO for table "TYPE_APP".
*/
public class TypeAPPDao extends a_2<TypeAPP, Long> {

    public static final String TABLENAME = "TYPE_APP";

    /**
     * Properties of entity TypeAPP.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Column position 0 to 3 matches the cursor offsets in readEntity; the key column is the
         * lowercase _id, unlike the other upper-case names.
         */
        public final static e_2 Id = new e_2(0, Long.class, "id", true, "_id");
        public final static e_2 PackageName = new e_2(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static e_2 Type = new e_2(2, int.class, "type", false, "TYPE");
        public final static e_2 Order = new e_2(3, int.class, "order", false, "ORDER");
    }


    public TypeAPPDao(b7.a_2 config) {
        super(config);
    }
    
    public TypeAPPDao(b7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(z6.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the row id of a deleted row; ORDER is quoted
        // because it is an SQL keyword.
        db.b("CREATE TABLE " + constraint + "\"TYPE_APP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"ORDER\" INTEGER NOT NULL );"); // 3: order
        // The same prefix is applied, so index creation is also skipped when the index already
        // exists; a second row with an equal package name and type is rejected.
        db.b("CREATE UNIQUE INDEX " + constraint + "IDX_TYPE_APP_PACKAGE_NAME_TYPE ON \"TYPE_APP\"" +
                " (\"PACKAGE_NAME\" ASC,\"TYPE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(z6.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPE_APP\"";
        db.b(sql);
    }

    @Override
    public final void bindValues(c_2 stmt, TypeAPP entity) {
        stmt.t();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.r(1, id);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.o(2, packageName);
        }
        // type and order are primitives, so they are always bound, matching the NOT NULL columns.
        stmt.r(3, entity.getType());
        stmt.r(4, entity.getOrder());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TypeAPP entity) {
        // Clearing first lets a null id or packageName bind NULL instead of a value left from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TypeAPP readEntity(Cursor cursor, int offset) {
        // type and order are read without a null check, relying on their NOT NULL columns.
        TypeAPP entity = new TypeAPP( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
            cursor.getInt(offset + 2), // type
            cursor.getInt(offset + 3) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TypeAPP entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(TypeAPP entity, long rowId) {
        // rowId is already a long, so the key is stored without narrowing.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TypeAPP entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TypeAPP entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
