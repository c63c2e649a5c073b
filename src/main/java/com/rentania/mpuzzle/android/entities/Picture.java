package com.rentania.mpuzzle.android.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Entity of table "PICTURE" (see PictureDao): one puzzle picture of a product, joined to it by
 * the product code (Product.getPictures).
 */
public class Picture implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("product_code")
    private String productCode;

    @SerializedName("preview_url")
    private String icon;

    @SerializedName("opened_preview_url")
    private String openedIcon;

    @SerializedName("image_url")
    private String image;

    @SerializedName("full_url")
    private String fullUrl;

    public Picture() {
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getProductCode() { return productCode; }
    public void setProductCode(String productCode) { this.productCode = productCode; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getOpenedIcon() { return openedIcon; }
    public void setOpenedIcon(String openedIcon) { this.openedIcon = openedIcon; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getFullUrl() { return fullUrl; }
    public void setFullUrl(String fullUrl) { this.fullUrl = fullUrl; }
}
