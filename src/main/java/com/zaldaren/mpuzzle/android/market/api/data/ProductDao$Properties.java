/*
 * Column metadata for the Product entity, one greenDAO Property per column. Each Property holds
 * its position, Java type, field name, a primary-key flag and the SQL column name. ProductDao uses
 * the same positions for three things: the column order in createTable, the cursor offsets in
 * readEntity, and each position plus one as the statement bind index in bindValues. QueryBuilder
 * conditions such as the category query refer to these constants rather than to column strings.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity Product.
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ProductDao$Properties {
        
    /**
     * Positions run without gaps from 0 to 23. Adding or reordering a property means changing the
     * CREATE TABLE order, readEntity offsets and bindValues indexes to match, or reads and writes
     * shift onto the wrong columns.
     */
    public final static Property OriginalGame = new Property(0, String.class, "originalGame", false, "ORIGINAL_GAME");
    public final static Property Tags = new Property(1, String.class, "tags", false, "TAGS");
    public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
    public final static Property BigIconUrl = new Property(3, String.class, "bigIconUrl", false, "BIG_ICON_URL");
    public final static Property FirstPictureUrl = new Property(4, String.class, "firstPictureUrl", false, "FIRST_PICTURE_URL");
    public final static Property IsNew = new Property(5, Boolean.class, "isNew", false, "IS_NEW");
    public final static Property IsFree = new Property(6, Boolean.class, "isFree", false, "IS_FREE");
    public final static Property IsVisible = new Property(7, Boolean.class, "isVisible", false, "IS_VISIBLE");
    public final static Property IsRetina = new Property(8, Boolean.class, "isRetina", false, "IS_RETINA");
    public final static Property Payment = new Property(9, Integer.class, "payment", false, "PAYMENT");
    public final static Property Coins = new Property(10, Integer.class, "coins", false, "COINS");
    public final static Property CategoryId = new Property(11, Long.class, "categoryId", false, "CATEGORY_ID");
    public final static Property Revision = new Property(12, Integer.class, "revision", false, "REVISION");
    public final static Property Version = new Property(13, String.class, "version", false, "VERSION");
    public final static Property Name = new Property(14, String.class, "name", false, "NAME");
    public final static Property AddedTime = new Property(15, Date.class, "addedTime", false, "ADDED_TIME");
    public final static Property IconFullUrl = new Property(16, String.class, "iconFullUrl", false, "ICON_FULL_URL");
    public final static Property Price = new Property(17, String.class, "price", false, "PRICE");
    public final static Property Description = new Property(18, String.class, "description", false, "DESCRIPTION");
    public final static Property Weight = new Property(19, Integer.class, "weight", false, "WEIGHT");
    public final static Property PictureCount = new Property(20, Integer.class, "pictureCount", false, "PICTURE_COUNT");
    public final static Property PriceValue = new Property(21, Float.class, "priceValue", false, "PRICE_VALUE");
    /**
     * Code is the only property flagged as primary key. Its position 22 is what readKey reads and
     * what bindValues binds at index 23.
     */
    public final static Property Code = new Property(22, String.class, "code", true, "CODE");
    /**
     * Last column, position 23, stored as REAL and bound at index 24.
     */
    public final static Property PopalateData = new Property(23, Float.class, "popalateData", false, "POPALATE_DATA");
}
