package com.quadaza.cache_log.dao;

import com.quadaza.cache_log.model.LogData;
import com.quadaza.cache_log.model.LogDataTuple;
import com.quadaza.cache_log.model.LogEvent;

/**
 * Log storage as LogDataStore uses it. Entries are keyed by url, and by url and event on lookup.
 */
public interface LogDao {

    void insertLog(LogData logData);

    void updateAttempts(long maxLimit, long totalAttempts, long trafficSize, String url);

    void updateLimit(long limit, String url);

    void deleteAll();

    /**
     * Null when no entry matches.
     */
    LogDataTuple getLogDataByUrl(String url, LogEvent event);
}
