/*
 * Gson model for a verification reply with an optional error object, a status, an expiry, a size
 * and a url.
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class VerifyResponse {

    @SerializedName("error")
    private ErrorResponse mResponse;

    @SerializedName("status")
    private String mStatusCode;

    @SerializedName("expires")
    private Long mExpired;

    @SerializedName("size")
    private Long mSize;

    @SerializedName("url")
    private String mUrl;

    public String getErrorCode() {
        // The error object's code takes precedence. With no error object, the plain status string
        // is returned, so callers get a single code either way.
        return mResponse != null ? mResponse.getErrorCode() : mStatusCode;
    }

    public String getUrl() {
        return mUrl;
    }
}
