// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads; the served versions each fit only
// one generation of the API the tree uses, so the whole package stands in): an ad error.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
