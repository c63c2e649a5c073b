/*
 * Gson model for one server notification: id, type, start and end timestamps, text, product code,
 * preview image and link, each keyed by the constants declared at the top. Every field starts with
 * a default, so a missing key leaves an empty string, or "0" for the product code, rather than
 * null. The hide and viewed flags have no SerializedName, so Gson maps them by their field names.
 * Both flags are stored as the strings "true" or "false".
 */
package com.rentania.mpuzzle.android.api.model.legacy;

import com.google.gson.annotations.SerializedName;

public class Notification {
    private static final String URL = "link";
    private static final String PRODUCT_CODE = "product_code";
    private static final String PREVIEW_URL = "preview_url";
    private static final String TEXT = "text";
    private static final String CREATED_AT = "created_at";
    private static final String END_DATE = "end_date";
    private static final String ID = "id";
    private static final String TYPE = "type";

    @SerializedName(ID)
    private String mId = "";

    @SerializedName(TYPE)
    private String mType = "";

    @SerializedName(END_DATE)
    private String mEndTimestamp = "";

    @SerializedName(CREATED_AT)
    private String mCreateTimestamp = "";

    @SerializedName(TEXT)
    private String mText = "";

    @SerializedName(PRODUCT_CODE)
    private String mProductCode = "0";

    @SerializedName(PREVIEW_URL)
    private String mPreviewUrl = "";

    @SerializedName(URL)
    private String mUrl = "";

    /**
     * The flag is kept as a string. setHideFlag writes it by calling toString on its Boolean
     * argument.
     */
    private String mHide = "false";

    private String mViewed = "false";

    public String getId() {
        return this.mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getType() {
        return this.mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * getDataEnd and setDataEnd read and write the end_date value, kept as the raw string from the
     * JSON.
     */
    public String getDataEnd() {
        return this.mEndTimestamp;
    }

    public void setDataEnd(String dataEnd) {
        this.mEndTimestamp = dataEnd;
    }

    public String getCreatedAt() {
        return this.mCreateTimestamp;
    }

    public void setCreatedAt(String dataStart) {
        this.mCreateTimestamp = dataStart;
    }

    /**
     * The image url accessors map to the preview_url key, not to link.
     */
    public String getImageUrl() {
        return this.mPreviewUrl;
    }

    public void setImageUrl(String text) {
        this.mPreviewUrl = text;
    }

    public String getText() {
        return this.mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getProductCode() {
        return this.mProductCode;
    }

    public void setProductCode(String text) {
        this.mProductCode = text;
    }

    public String getHideFlag() {
        return this.mHide;
    }

    /**
     * The argument must be non-null, because toString is called on it. The same holds for
     * setViewFlag.
     */
    public void setHideFlag(Boolean hide) {
        this.mHide = hide.toString();
    }

    public String getViewFlag() {
        return this.mViewed;
    }

    public void setViewFlag(Boolean viewed) {
        this.mViewed = viewed.toString();
    }

    public String getUrl() {
        return this.mUrl;
    }

    public void setUrl(String pUrl) {
        this.mUrl = pUrl;
    }
}
