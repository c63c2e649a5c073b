/*
 * Immutable result of a cache check: a numeric code, a progress percentage, a message, and whether
 * the cached data meets the requested target.
 */
package com.vallania.sdk.base.common.download;

public final class CacheStatus {
    public final boolean valid;
    public final int code;
    public final int progress;
    public final String message;

    public CacheStatus(int code, int progress, String message, boolean valid) {
        this.valid = valid;
        this.code = code;
        this.progress = progress;
        this.message = message;
    }
}
