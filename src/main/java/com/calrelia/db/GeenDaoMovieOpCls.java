/*
 * Interface exposing separate read and write DAO masters and sessions, plus release.
 */
package com.calrelia.db;

public interface GeenDaoMovieOpCls {
  /** 释放相关的数据 */
  void release();
  
  DaoMaster getRDaoMaster();
  
  DaoSession getRDaoSession();
  
  DaoMaster getWDaoMaster();
  
  DaoSession getWDaoSession();
}
