/*
 * A mutable record of one logged url and event, holding running counters. LogDataStore merges
 * these counters with stored rows: insertLog bumps attempts and adds traffic, and getLogByUrl
 * fills a default instance from a stored tuple.
 */
package com.quadaza.cache_log.model;

public class LogData {
    private String url;

    private long traffic;

    private int attempts;

    private LogEvent event;

    private HttpMethod method;

    private String stackTrace;

    /**
     * When LogDataStore finds a stored row, it replaces this with the stored limit, so a value set
     * here lasts only for a url and event not yet stored.
     */
    private long maxLimit;

    private String meta;

    public LogData(String url, long traffic, LogEvent event, HttpMethod method, String stackTrace, long maxLimit, String meta) {
        this.url = url;
        this.traffic = traffic;
        this.maxLimit = maxLimit;
        this.meta = meta;
        // Each new entry counts as one attempt. LogDataStore replaces this with the stored
        // attempts plus 1 when a row already exists.
        this.attempts = 1;
        this.event = event;
        this.method = method;
        this.stackTrace = stackTrace;
    }

    public LogData(String url, long traffic, LogEvent event, HttpMethod method, String stackTrace, long maxLimit) {
        this.url = url;
        this.traffic = traffic;
        this.maxLimit = maxLimit;
        // Identical to the full constructor, except that meta becomes the literal NONE.
        this.meta = "NONE";
        this.attempts = 1;
        this.event = event;
        this.method = method;
        this.stackTrace = stackTrace;
    }

    /**
     * Defaults used by getLogByUrl when no row is stored: url "empty", event REQUEST, maxLimit
     * 100000000 and meta NONE. Traffic and attempts stay 0, and method and stackTrace stay null.
     */
    public LogData() {
        this.url = "empty";
        this.event = LogEvent.REQUEST;
        this.maxLimit = 100000000;
        this.meta = "NONE";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTraffic() {
        return traffic;
    }

    public void setTraffic(long traffic) {
        this.traffic = traffic;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public LogEvent getEvent() {
        return event;
    }

    public void setEvent(LogEvent event) {
        this.event = event;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public long getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(long maxLimit) {
        this.maxLimit = maxLimit;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        // maxLimit is not included in this text, and traffic and attempts appear under the labels
        // trafficSize and totalAttempt.
        return "LogData{" +
                ", url='" + url + '\'' +
                ", trafficSize=" + traffic +
                ", totalAttempt=" + attempts +
                ", event=" + event +
                ", method=" + method +
                ", stackTrace=" + stackTrace +
                ", meta=" + meta +
                '}';
    }
}
