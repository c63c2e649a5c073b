package com.zaldaren.mpuzzle.android.market.api.data;

import b.a.a.g;

import java.util.Date;

/**
 * Properties of entity Product.
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ProductDao$Properties {
        
    /**
     * Each leading number must equal that column's position in ProductDao.createTable, which is
     * also its readEntity offset.
     */
    public final static g OriginalGame = new g(0, String.class, "originalGame", false, "ORIGINAL_GAME");
    public final static g Tags = new g(1, String.class, "tags", false, "TAGS");
    public final static g IconUrl = new g(2, String.class, "iconUrl", false, "ICON_URL");
    public final static g BigIconUrl = new g(3, String.class, "bigIconUrl", false, "BIG_ICON_URL");
    public final static g FirstPictureUrl = new g(4, String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
    public final static g IsNew = new g(5, Boolean.class, "isNew", false, "IS_NEW");
    public final static g IsFree = new g(6, Boolean.class, "isFree", false, "IS_FREE");
    public final static g IsVisible = new g(7, Boolean.class, "isVisible", false, "IS_VISIBLE");
    public final static g IsRetina = new g(8, Boolean.class, "isRetina", false, "IS_RETINA");
    public final static g Payment = new g(9, Integer.class, "payment", false, "PAYMENT");
    public final static g Coins = new g(10, Integer.class, "coins", false, "COINS");
    /**
     * Filtered by _queryCategory_Products to list a category's products.
     */
    public final static g CategoryId = new g(11, Long.class, "categoryId", false, "CATEGORY_ID");
    public final static g Revision = new g(12, Integer.class, "revision", false, "REVISION");
    public final static g Version = new g(13, String.class, "version", false, "VERSION");
    public final static g Name = new g(14, String.class, "name", false, "NAME");
    public final static g AddedTime = new g(15, Date.class, "addedTime", false, "ADDED_TIME");
    public final static g IconFullUrl = new g(16, String.class, "iconFullUrl", false, "ICON_FULL_URL");
    public final static g Price = new g(17, String.class, "price", false, "PRICE");
    public final static g Description = new g(18, String.class, "description", false, "DESCRIPTION");
    public final static g Weight = new g(19, Integer.class, "weight", false, "WEIGHT");
    public final static g PictureCount = new g(20, Integer.class, "pictureCount", false, "PICTURE_COUNT");
    public final static g PriceValue = new g(21, Float.class, "priceValue", false, "PRICE_VALUE");
    /**
     * Code is the only property passed true, and CODE is the table's only primary key column.
     */
    public final static g Code = new g(22, String.class, "code", true, "CODE");
    public final static g PopalateData = new g(23, Float.class, "popalateData", false, "POPALATE_DATA");
}
