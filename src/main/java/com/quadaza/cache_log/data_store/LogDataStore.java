/*
 * Wraps the DAO taken from the log database. insertLog folds a new entry into any stored row for
 * the same url and event before writing it. getLogByUrl reads a row back as a LogData and falls
 * back to defaults when no row exists.
 */
package com.quadaza.cache_log.data_store;

import com.quadaza.cache_log.LogDatabase;
import com.quadaza.cache_log.dao.LogDao;
import com.quadaza.cache_log.model.LogData;
import com.quadaza.cache_log.model.LogDataTuple;
import com.quadaza.cache_log.model.LogEvent;

public class LogDataStore {

    private final LogDao logDao;

    public LogDataStore(LogDatabase logDatabase) {
        logDao = logDatabase.getLogDao();
    }

    /**
     * Mutates td in place. With a stored row of attempts 2 and traffic 500, an entry carrying
     * traffic 300 is written with attempts 3 and traffic 800. The entry's own attempts value is
     * ignored in that case; with no stored row it is kept as built, 1 for the argument
     * constructors.
     */
    public void insertLog(LogData td, long logMaxLimit) {
        String url = td.getUrl();
        // Check if url exists
        LogDataTuple logByUrl = logDao.getLogDataByUrl(url, td.getEvent());
        if (logByUrl != null) {
            td.setAttempts(logByUrl.attempts + 1);
            td.setTraffic(logByUrl.traffic + td.getTraffic());
            td.setMaxLimit(logByUrl.maxLimit); // override current maxLimit
        } else {
            td.setMaxLimit(logMaxLimit); // use provided maxLimit
        }

        // Persists the whole entry, including its url and event.
        updateLog(td);
    }

    /**
     * Unlike the lookups, this method and updateLimit take no LogEvent, so the DAO receives only
     * the url to pick rows.
     */
    public void updateAttempts(long maxLimit, long totalAttempts, long trafficSize, String url) {
        logDao.updateAttempts(maxLimit, totalAttempts, trafficSize, url);
    }

    public void updateLimit(long limit, String url) {
        logDao.updateLimit(limit, url);
    }

    public void updateLog(LogData logData) {
        logDao.insertLog(logData);
    }

    public void deleteAll() {
        logDao.deleteAll();
    }

    /**
     * Never returns null. With no stored row the result keeps the no-arg defaults: attempts and
     * traffic are 0 and maxLimit is 100000000. The url and event are always the ones asked for.
     */
    public LogData getLogByUrl(String url, LogEvent event) {
        LogDataTuple logDataTuple = logDao.getLogDataByUrl(url, event);
        LogData logData = new LogData();
        logData.setEvent(event);
        logData.setUrl(url);

        if (logDataTuple != null) {
            logData.setMaxLimit(logDataTuple.maxLimit);
            logData.setAttempts(logDataTuple.attempts);
            logData.setTraffic(logDataTuple.traffic);
        }
        return logData;
    }
}
