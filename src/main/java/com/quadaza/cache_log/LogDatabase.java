package com.quadaza.cache_log;

import androidx.room.RoomDatabase;

import com.quadaza.cache_log.dao.LogDao;

/**
 * The request/response log database. Abstract, like LocalDataDatabase: a built instance supplies
 * the DAO.
 */
public abstract class LogDatabase extends RoomDatabase {
    public abstract LogDao getLogDao();
}
