// Firebase AI Logic (com.google.firebase.ai.type.RequestOptions): request timeout and API version; bits of defaults take the library's defaults.
package com.google.firebase.ai.type;

public final class RequestOptions {
    public final long timeoutMillis;
    public final int apiVersion;

    public RequestOptions(long timeoutMillis, int apiVersion, int defaults, Object marker) {
        this.timeoutMillis = (defaults & 1) != 0 ? 180_000L : timeoutMillis;
        this.apiVersion = (defaults & 2) != 0 ? 0 : apiVersion;
    }
}
