// Firebase AI Logic (com.google.firebase.ai.common.AppCheckHeaderProvider): adds App Check and Auth headers to requests.
package com.google.firebase.ai.common;

import unnamed.AppCheckSource;

/**
 * Only keeps its arguments; no headers are built.
 */
public final class AppCheckHeaderProvider {
    public final String logTag;
    public final boolean useLimitedUseAppCheckTokens;
    public final AppCheckSource appCheck;
    public final Object auth;

    public AppCheckHeaderProvider(String logTag, boolean useLimitedUseAppCheckTokens, AppCheckSource appCheck, Object auth) {
        this.logTag = logTag;
        this.useLimitedUseAppCheckTokens = useLimitedUseAppCheckTokens;
        this.appCheck = appCheck;
        this.auth = auth;
    }
}
