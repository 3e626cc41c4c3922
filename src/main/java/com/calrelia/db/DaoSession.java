/*
 * Holds one DAO per entity table for a single database handle. The constructor builds a separate
 * config for each DAO from the master's entry for that DAO class and applies the session type to
 * it. It then creates the DAO with a reference back to this session and registers the DAO under
 * its entity class. clear() calls a() on each of those five configs.
 */
package com.calrelia.db;

import a7.c_2;

import com.calrelia.datas.CityBean;
import com.calrelia.datas.MAPP;
import com.calrelia.datas.MovieDetail;
import com.calrelia.datas.Movie_list;
import com.calrelia.datas.TypeAPP;

import e7.a_2;

import java.util.Map;

/**
 * 管理所有可用DAO对象的会话。
 */
public class DaoSession extends c_2 {

    private final a_2 cityBeanDaoConfig;
    private final a_2 mAPPDaoConfig;
    private final a_2 movieDetailDaoConfig;
    private final a_2 movie_listDaoConfig;
    private final a_2 typeAPPDaoConfig;

    private final CityBeanDao cityBeanDao;
    private final MAPPDao mAPPDao;
    private final MovieDetailDao movieDetailDao;
    private final Movie_listDao movie_listDao;
    private final TypeAPPDao typeAPPDao;

    /**
     * daoConfigMap needs an entry for each of the five DAO classes that DaoMaster registers; the
     * type is applied to every config before any DAO is created from it.
     */
    public DaoSession(c7.a_2 db, d7.c_2 type, Map<Class<? extends a7.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        cityBeanDaoConfig = new a_2(daoConfigMap.get(CityBeanDao.class));
        cityBeanDaoConfig.b(type);

        mAPPDaoConfig = new a_2(daoConfigMap.get(MAPPDao.class));
        mAPPDaoConfig.b(type);

        movieDetailDaoConfig = new a_2(daoConfigMap.get(MovieDetailDao.class));
        movieDetailDaoConfig.b(type);

        movie_listDaoConfig = new a_2(daoConfigMap.get(Movie_listDao.class));
        movie_listDaoConfig.b(type);

        typeAPPDaoConfig = new a_2(daoConfigMap.get(TypeAPPDao.class));
        typeAPPDaoConfig.b(type);

        cityBeanDao = new CityBeanDao(cityBeanDaoConfig, this);
        mAPPDao = new MAPPDao(mAPPDaoConfig, this);
        movieDetailDao = new MovieDetailDao(movieDetailDaoConfig, this);
        movie_listDao = new Movie_listDao(movie_listDaoConfig, this);
        typeAPPDao = new TypeAPPDao(typeAPPDaoConfig, this);

        // Registration is keyed by entity class rather than DAO class, so each entity class must
        // be paired with the DAO built for it.
        registerDao(CityBean.class, cityBeanDao);
        registerDao(MAPP.class, mAPPDao);
        registerDao(MovieDetail.class, movieDetailDao);
        registerDao(Movie_list.class, movie_listDao);
        registerDao(TypeAPP.class, typeAPPDao);
    }

    public void clear() {
        cityBeanDaoConfig.a();
        mAPPDaoConfig.a();
        movieDetailDaoConfig.a();
        movie_listDaoConfig.a();
        typeAPPDaoConfig.a();
    }

    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public MAPPDao getMAPPDao() {
        return mAPPDao;
    }

    public MovieDetailDao getMovieDetailDao() {
        return movieDetailDao;
    }

    public Movie_listDao getMovie_listDao() {
        return movie_listDao;
    }

    public TypeAPPDao getTypeAPPDao() {
        return typeAPPDao;
    }

}
