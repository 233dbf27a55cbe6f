/*
 * Holds either a value or an error outcome from a request. The one-argument constructor leaves
 * error and exception null, and the two-argument one leaves value null. The three-argument one
 * carries all three, as StringRestApiTask uses for non-200 replies.
 */
package com.prirenia.beans;

public class RestApiResult<T> {
    private T value;
    private String error;
    private Exception exception;

    public RestApiResult(T value) {
        this.value = value;
    }

    public RestApiResult(T value, String error, Exception exception) {
        this.value = value;
        this.error = error;
        this.exception = exception;
    }

    public RestApiResult(String error, Exception exception) {
        this.error = error;
        this.exception = exception;
    }

    public String getError() {
        return error;
    }

    public Exception getException() {
        return exception;
    }

    public T getValue() {
        return value;
    }
}
