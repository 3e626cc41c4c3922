/*
 * Process-wide entry point for type_app.db. One lazily created DBMgr holds a GeenDaoDB and routes
 * every city and TypeAPP call through its write session, reads included. Insert and delete
 * failures are caught, while update and query exceptions reach the caller. release closes the
 * database and clears the singleton, so the next Ins() call opens a new one.
 */
package com.calrelia.db;

import com.calrelia.datas.CityBean;
import com.calrelia.datas.TypeAPP;
import com.rendara.utils.MLog;

import f7.f_2;
import f7.h_2;

import java.util.ArrayList;
import java.util.List;

public class DBMgr {
    private static final String TAG = DBMgr.class.getSimpleName();
    private GeenDaoMovieOpCls typeAppDB;

    private DBMgr() {
        typeAppDB = new GeenDaoDB("type_app.db");
    }


    public static volatile DBMgr ins;

    public static DBMgr Ins() {
        if (ins == null) {
            synchronized (DBMgr.class) {
                if (ins == null) {
                    ins = new DBMgr();
                }
            }
        }
        return ins;
    }


    public void clearTypeAppDBCache() {
        typeAppDB.getWDaoSession().getTypeAPPDao().detachAll();
    }

    public boolean cityDBisEmpty() {
        // The table counts as empty whenever no row has Name "北京", even if it holds other cities.
        f_2 builder = typeAppDB.getWDaoSession().getCityBeanDao().queryBuilder();
        // 添加查询条件
        builder.a.a(CityBeanDao.Properties.Name.a("北京"), new h_2[0]);
        List countryList = builder.b();
        return countryList.isEmpty();
    }

    public void insertCity(CityBean data) {
        try {
            // Any failure, such as inserting an id that already exists, is swallowed without
            // logging.
            typeAppDB.getWDaoSession().getCityBeanDao().insert(data);
        } catch (Exception e) {
        }
    }

    public void insertCitys(List<CityBean> datas) {
        try {
            // The whole list is inserted in one transaction; if that throws, each row is retried
            // on its own, so the rows that can be inserted alone still get stored.
            typeAppDB.getWDaoSession().getCityBeanDao().insertInTx(datas);
        } catch (Exception e) {
            e.printStackTrace();
            if (datas != null && !datas.isEmpty()) {
                for (CityBean city : datas) {
                    insertCity(city);
                }
            }
        }
    }

    public void delAllCity() {
        try {
            typeAppDB.getWDaoSession().getCityBeanDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "");
        }
    }

    public void delAllCityCache() {
        try {
            typeAppDB.getWDaoSession().getCityBeanDao().detachAll();
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "");
        }
    }

    public ArrayList<CityBean> queryCityList(String query) {
        // query must not be null, since equals is called on it. "台灣" is matched exactly against
        // Adm1; any other text gets a trailing % wildcard and is matched against Name, so "Lon"
        // becomes "Lon%". Both branches are capped at nine results.
        if (query.equals("台灣")) {
            f_2 builder = typeAppDB.getWDaoSession().getCityBeanDao().queryBuilder();
            builder.a.a(CityBeanDao.Properties.Adm1.a("台灣"), new h_2[0]);
            // 最多返回9条
            builder.e = 9;
            return (ArrayList<CityBean>) builder.b();
        } else {
            f_2 builder = typeAppDB.getWDaoSession().getCityBeanDao().queryBuilder();
            builder.a.a(CityBeanDao.Properties.Name.b(query + "%"), new h_2[0]);
            // 最多返回9条
            builder.e = 9;
            return (ArrayList<CityBean>) builder.b();
        }
    }

    public void insertTypeApp(TypeAPP data) {
        try {
            typeAppDB.getWDaoSession().getTypeAPPDao().insert(data);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "");
        }
    }

    public void delTypeApp(TypeAPP data) {
        try {
            typeAppDB.getWDaoSession().getTypeAPPDao().delete(data);
        } catch (Exception e) {
            e.printStackTrace();
            MLog.e(TAG, "");
        }
    }

    public void updateTypeApp(TypeAPP data) {
        // A null argument is ignored, but unlike insert and delete, any exception from the update
        // reaches the caller.
        if (data != null) {
            typeAppDB.getWDaoSession().getTypeAPPDao().update(data);
        }
    }

    public List<TypeAPP> queryTypeApps(int type) {
        f_2 builder = typeAppDB.getWDaoSession().getTypeAPPDao().queryBuilder();
        builder.a.a(TypeAPPDao.Properties.Type.a(type), new h_2[0]);
        return builder.b();
    }

    public TypeAPP queryTypeApp(int type, String packageName) {
        f_2 builder = typeAppDB.getWDaoSession().getTypeAPPDao().queryBuilder();
        // Both conditions apply: the row must have this type and this exact package name.
        builder.a.a(TypeAPPDao.Properties.Type.a(type),
                new h_2[]{TypeAPPDao.Properties.PackageName.a(packageName)});
        return (TypeAPP) builder.a().e();
    }

    public List<CityBean> queryAllCity() {
        return typeAppDB.getWDaoSession().getCityBeanDao().queryBuilder()
                .b();
    }

    /**
     * Afterwards this instance's typeAppDB is null, so any call through a reference kept from
     * before throws; get a new instance from Ins().
     */
    public void release() {
        if (typeAppDB != null) {
            typeAppDB.release();
            typeAppDB = null;
        }
        ins = null;
    }
}
