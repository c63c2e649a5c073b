package com.rentania.mpuzzle.android.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Entity of table "NOTIFICATION_PRODUCTS_SET" (see NotificationProductsSetDao): the set of products
 * a notification offers at a discount, keyed by its text id.
 */
public class NotificationProductsSet {

    @SerializedName("id")
    private String id;

    @SerializedName("code")
    private String code;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("small_icon_url")
    private String smallIconUrl;

    @SerializedName("products_count")
    private int productsCount;

    @SerializedName("discount_percent")
    private int discountPercent;

    @SerializedName("disappear_time")
    private String disappearTime;

    public NotificationProductsSet() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getSmallIconUrl() { return smallIconUrl; }
    public void setSmallIconUrl(String smallIconUrl) { this.smallIconUrl = smallIconUrl; }
    public int getProductsCount() { return productsCount; }
    public void setProductsCount(int productsCount) { this.productsCount = productsCount; }
    public int getDiscountPercent() { return discountPercent; }
    public void setDiscountPercent(int discountPercent) { this.discountPercent = discountPercent; }
    public String getDisappearTime() { return disappearTime; }
    public void setDisappearTime(String disappearTime) { this.disappearTime = disappearTime; }
}
