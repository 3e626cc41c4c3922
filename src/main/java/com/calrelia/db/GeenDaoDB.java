/*
 * Opens one named database file through DaoMaster's DevOpenHelper and wraps it in a write-side and
 * a read-side DaoMaster, each with its own session. The getters return these objects until release
 * closes both databases and sets all four fields to null; from then on every getter returns null.
 */
package com.calrelia.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.calrelia.utils.AppMain;

public class GeenDaoDB implements GeenDaoMovieOpCls {

    private static final String TAG = GeenDaoDB.class.getSimpleName();
    private DaoMaster mRDaoMaster;
    private DaoSession mRDaoSession;
    private DaoMaster mWDaoMaster;
    private DaoSession mWDaoSession;
    private String dbName;
    public GeenDaoDB(String dbName){
        this.dbName = dbName;
        // Because this is a DevOpenHelper, a SCHEMA_VERSION change drops and rebuilds every table
        // in this file.
        SQLiteOpenHelper helper = new DaoMaster.DevOpenHelper(AppMain.ctx(), this.dbName, null);
        mWDaoMaster = new DaoMaster(helper.getWritableDatabase());
        mRDaoMaster = new DaoMaster(helper.getReadableDatabase());
        mWDaoSession = mWDaoMaster.newSession();
        mRDaoSession = mRDaoMaster.newSession();
    }
    @Override
    public void release() {
        // Each master is checked separately, so a second call to release closes nothing.
        if (mRDaoMaster != null) {
            mRDaoMaster.getDatabase().close();
        }
        if(mWDaoMaster != null) {
            mWDaoMaster.getDatabase().close();
        }
        mWDaoMaster = null;
        mRDaoMaster = null;
        mWDaoSession = null;
        mRDaoSession = null;
    }

    /**
     * 读数据库
     */
    @Override
    public DaoMaster getRDaoMaster() {
        return mRDaoMaster;
    }

    @Override
    public DaoSession getRDaoSession() {
        return mRDaoSession;
    }

    /**
     * 写数据库
     */
    @Override
    public DaoMaster getWDaoMaster() {
        return mWDaoMaster;
    }

    @Override
    public DaoSession getWDaoSession() {
        return mWDaoSession;
    }

    @Override
    public String toString() {
        return String.format("GeenDaoDB[%s]", dbName);
    }
}
