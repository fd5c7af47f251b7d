package com.network.core;

/** A request's parsed result; data is null in the empty result. */
public class HttpResult<T> {
    public final T data;

    private HttpResult(T data) { this.data = data; }

    public static <T> HttpResult<T> of(T data) { return new HttpResult<>(data); }
    public static <T> HttpResult<T> empty() { return new HttpResult<>(null); }
}
