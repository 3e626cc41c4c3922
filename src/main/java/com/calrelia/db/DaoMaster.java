/*
 * Defines the schema for five entity tables and hands out sessions. createAllTables and
 * dropAllTables call each DAO's static table method in the same order. OpenHelper creates every
 * table for a new file, and DevOpenHelper handles a version change by dropping and recreating all
 * tables, so stored rows are lost. The constructor registers the same five DAO classes, and each
 * session is built from the resulting config map.
 */
package com.calrelia.db;

import a7.b_2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.r_2;

import d7.c_2;

/**
 * Master of DAO (schema version 73): knows all DAOs.
 */

public class DaoMaster extends b_2 {
    /**
     * Passed to the helper and the base class; with DevOpenHelper, opening a file stored under an
     * older number wipes every table.
     */
    public static final int SCHEMA_VERSION = 73;

    /** 创建底层数据库的表 */
    public static void createAllTables(c7.a_2 db, boolean ifNotExists) {
        CityBeanDao.createTable(db, ifNotExists);
        MAPPDao.createTable(db, ifNotExists);
        MovieDetailDao.createTable(db, ifNotExists);
        Movie_listDao.createTable(db, ifNotExists);
        TypeAPPDao.createTable(db, ifNotExists);
    }

    /** 删除底层数据库表 */
    public static void dropAllTables(c7.a_2 db, boolean ifExists) {
        CityBeanDao.dropTable(db, ifExists);
        MAPPDao.dropTable(db, ifExists);
        MovieDetailDao.dropTable(db, ifExists);
        Movie_listDao.dropTable(db, ifExists);
        TypeAPPDao.dropTable(db, ifExists);
    }

    /** 创建时建立所有表的 {@link c7.b_2} */
    public static abstract class OpenHelper extends c7.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(c7.a_2 db) {
            createAllTables(db, false);
        }
    }

    /** 升级时删除所有表并重建 {@link #onUpgrade(c7.a_2, int, int)} */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(c7.a_2 db, int oldVersion, int newVersion) {
            // Nothing is migrated whatever the versions; IF EXISTS lets the drop succeed even when
            // some tables were never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new r_2(db, 14));
    }

    public DaoMaster(c7.a_2 db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession uses must be registered here, because the session looks up
        // each DAO's config in daoConfigMap by DAO class.
        registerDaoClass(CityBeanDao.class);
        registerDaoClass(MAPPDao.class);
        registerDaoClass(MovieDetailDao.class);
        registerDaoClass(Movie_listDao.class);
        registerDaoClass(TypeAPPDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, c_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(c_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call opens its own helper and writable database handle.
        c7.a_2 db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
