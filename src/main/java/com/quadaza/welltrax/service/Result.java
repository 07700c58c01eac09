/*
 * Holds the outcome of an operation as one of two cases: Success carrying data, or Error carrying
 * an exception.
 */
package com.quadaza.welltrax.service;

public abstract class Result<T> {
    /**
     * The private constructor blocks subclasses outside this class, so callers can branch on
     * Success versus Error knowing no third case exists.
     */
    private Result() {
    }

    public final static class Success<T> extends Result<T> {
        public T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public final static class Error<T> extends Result<T> {
        public Exception exception;

        public Error(Exception exception) {
            this.exception = exception;
        }
    }
}
