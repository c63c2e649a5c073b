/*
 * Holds the outcome of an asset download: a code, a message, the asset type's extra JSON as text,
 * and a detail. Null strings are stored as empty strings.
 */
package com.vallania.sdk.flow.components;

import com.vallania.sdk.flow.config.AssetType;

import org.json.JSONObject;

/**
 * 资源下载结果
 */
final class AssetDownloadResult {
    public final int code;
    public final String message;
    public final String extra;
    public final String detail;

    public AssetDownloadResult(int code, String message, String extra, String detail) {
        this.code = code;
        this.message = (message == null) ? "" : message;
        this.extra = (extra == null) ? "" : extra;
        this.detail = (detail == null) ? "" : detail;
    }

    /**
     * Any Throwable while reading assetType.extra, such as a null assetType, leaves the extra text
     * empty instead of failing.
     */
    public static AssetDownloadResult create(int code, String message, AssetType assetType, String detail) {
        String extraStr = "";
        try {
            JSONObject extra = assetType.extra;
            extraStr = (extra == null) ? extra + "" : extra.toString();
        } catch (Throwable ignore) {
        }
        return new AssetDownloadResult(code, message, extraStr, detail);
    }
}
