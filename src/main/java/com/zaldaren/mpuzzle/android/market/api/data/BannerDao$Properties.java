package com.zaldaren.mpuzzle.android.market.api.data;

import b.a.a.g;

/**
 * Properties of entity Banner.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BannerDao$Properties {
    /**
     * Positions 0–12 and column names follow the column order in BannerDao.createTable and
     * readEntity. Change all three together. Only Id passes true, and it is the primary-key
     * column.
     */
    public final static g Id                 = new g(0, String.class, "id", true, "ID");
    public final static g Name               = new g(1, String.class, "name", false, "NAME");
    public final static g LocalizedName      = new g(2, String.class, "localizedName", false, "LOCALIZED_NAME");
    public final static g Image              = new g(3, String.class, "image", false, "IMAGE");
    public final static g ImageUrl           = new g(4, String.class, "imageUrl", false, "IMAGE_URL");
    public final static g LocalizedImage     = new g(5, String.class, "localizedImage", false, "LOCALIZED_IMAGE");
    public final static g LocalizedImageUrl  = new g(6, String.class, "localizedImageUrl", false, "LOCALIZED_IMAGE_URL");
    public final static g Type               = new g(7, String.class, "type", false, "TYPE");
    public final static g PositionType       = new g(8, String.class, "positionType", false, "POSITION_TYPE");
    public final static g PositionValue      = new g(9, String.class, "positionValue", false, "POSITION_VALUE");
    /**
     * Field uRL maps to column U_RL, matching Banner.getURL and setURL.
     */
    public final static g URL                = new g(10, String.class, "uRL", false, "U_RL");
    public final static g Weight             = new g(11, Integer.class, "weight", false, "WEIGHT");
    public static final g Height             = new g(12, Integer.class, "height", false, "HEIGHT");
}
