/*
 * Stand-in for xUtils 2's ResponseInfo: what a request or download came back with.
 */
package com.lidroid.xutils.http;

/**
 * Only the result is kept, while xUtils 2's ResponseInfo also carries the status code.
 */
public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
