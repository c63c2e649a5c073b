/*
 * Describes each BANNER column to the greenDAO query layer by ordinal, Java type, property name,
 * key flag and column name. The ordinals must stay in step with the column order in
 * BannerDao.createTable and the cursor offsets in readEntity. The bind indexes in bindValues are
 * the ordinal plus one and must stay in step too.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import de.greenrobot.dao.Property;

/**
 * Properties of entity Banner.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BannerDao$Properties {
    /**
     * Only Id carries the primary key flag.
     */
    public final static Property Id                 = new Property(0, String.class, "id", true, "ID");
    public final static Property Name               = new Property(1, String.class, "name", false, "NAME");
    public final static Property LocalizedName      = new Property(2, String.class, "localizedName", false, "LOCALIZED_NAME");
    public final static Property Image              = new Property(3, String.class, "image", false, "IMAGE");
    public final static Property ImageUrl           = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
    public final static Property LocalizedImage     = new Property(5, String.class, "localizedImage", false, "LOCALIZED_IMAGE");
    public final static Property LocalizedImageUrl  = new Property(6, String.class, "localizedImageUrl", false, "LOCALIZED_IMAGE_URL");
    public final static Property Type               = new Property(7, String.class, "type", false, "TYPE");
    public final static Property PositionType       = new Property(8, String.class, "positionType", false, "POSITION_TYPE");
    public final static Property PositionValue      = new Property(9, String.class, "positionValue", false, "POSITION_VALUE");
    /**
     * Its column name U_RL matches the one created in BannerDao.createTable; renaming one without
     * the other breaks queries on this property.
     */
    public final static Property URL                = new Property(10, String.class, "uRL", false, "U_RL");
    public final static Property Weight             = new Property(11, Integer.class, "weight", false, "WEIGHT");
    public static final Property Height             = new Property(12, Integer.class, "height", false, "HEIGHT");
}
