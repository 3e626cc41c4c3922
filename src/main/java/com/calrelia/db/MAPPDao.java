/*
 * Maps MAPP entities to the four-column MAPP table, keyed by an Integer id. The static createTable
 * and dropTable build the schema SQL. bindValues copies an entity's fields into a statement in
 * column order. readKey and both readEntity variants read a cursor row back, starting at a given
 * offset. After an insert, updateKeyAfterInsert stores the new row id on the entity.
 */
package com.calrelia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrelia.datas.MAPP;

import x6.a_2;
import x6.e_2;

import z6.c_2;

/**
 * DAO for table "MAPP".
*/
public class MAPPDao extends a_2<MAPP, Integer> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "MAPP";

    /**
     * Properties of entity MAPP.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column position, 0 to 3, which matches the cursor offsets in
         * readEntity and, plus one, the parameter indexes in bindValues.
         */
        public final static e_2 Id = new e_2(0, Integer.class, "id", true, "ID");
        public final static e_2 AppName = new e_2(1, String.class, "appName", false, "APP_NAME");
        public final static e_2 PackageName = new e_2(2, String.class, "packageName", false, "PACKAGE_NAME");
        public final static e_2 VersionName = new e_2(3, String.class, "versionName", false, "VERSION_NAME");
    }


    public MAPPDao(b7.a_2 config) {
        super(config);
    }
    
    public MAPPDao(b7.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(z6.a_2 db, boolean ifNotExists) {
        // With this prefix, running the statement when the table already exists does not fail in
        // SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, and the UNIQUE
        // PACKAGE_NAME rejects a second row with the same package name.
        db.b("CREATE TABLE " + constraint + "\"MAPP\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_NAME\" TEXT," + // 1: appName
                "\"PACKAGE_NAME\" TEXT UNIQUE ," + // 2: packageName
                "\"VERSION_NAME\" TEXT);"); // 3: versionName
    }

    /** Drops the underlying database table. */
    public static void dropTable(z6.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAPP\"";
        db.b(sql);
    }

    @Override
    public final void bindValues(c_2 stmt, MAPP entity) {
        stmt.t();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.r(1, id);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.o(2, appName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.o(3, packageName);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.o(4, versionName);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MAPP entity) {
        // Clearing first matters because null fields below are skipped; without it a skipped
        // parameter would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(2, appName);
        }
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(3, packageName);
        }
 
        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(4, versionName);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads column offset + 0, so with offset 2 the key comes from column 2 of the row; a NULL
        // key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    @Override
    public MAPP readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order of createTable, 0 to 3, and each NULL column becomes a
        // null field.
        MAPP entity = new MAPP( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // packageName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // versionName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MAPP entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the other
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAppName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPackageName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    public final Integer updateKeyAfterInsert(MAPP entity, long rowId) {
        // The cast keeps only the low 32 bits, so a row id of 2147483648 would become -2147483648.
        entity.setId((int) rowId);
        return (int) rowId;
    }
    
    @Override
    public Integer getKey(MAPP entity) {
        // A null entity yields null; hasKey below has no such check and dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MAPP entity) {
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
