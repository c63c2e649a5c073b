/*
 * Represents a promotional banner that is filled from JSON key callbacks, stored in the BANNER
 * table through BannerDao, and shown as a feature through the Feature interface. Parsing routes
 * each key to one field by comparing it with the snake_case constants. BannerDao later reads and
 * writes the same fields through the getters and setters. The Feature methods derive the image to
 * show and the link target from these fields.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import com.google.b.a.b_2;
import com.zaldaren.greendao.annotations.Column;
import com.zaldaren.greendao.annotations.PrimaryKey;
import com.zaldaren.greendao.annotations.Table;
import com.zaldaren.utils.json.AbsJsonObject;

/**
 * Marks the class as a table entity; its annotated fields map one to one onto the BANNER columns
 * created by BannerDao.
 */
@Table
public class Banner extends AbsJsonObject implements Feature {

    public static final String FEATURED_SECTION      = "featured_section";
    private static final String HEIGHT               = "height";
    private static final String ID                   = "id";
    private static final String IMAGE                = "image";
    private static final String IMAGE_URL            = "image_url";
    private static final String LOCALIZED_IMAGE      = "localized_image";
    private static final String LOCALIZED_IMAGE_URL  = "localized_image_url";
    private static final String LOCALIZED_NAME       = "localized_name";
    private static final String NAME                 = "name";
    private static final String POSITION_TYPE        = "position_type";
    private static final String POSITION_VALUE       = "position_value";
    private static final String TYPE                 = "type";
    private static final String URL                  = "url";
    private static final String WEIGHT               = "weight";
    /**
     * The id is text even when the JSON sends a number, so it can serve as the string key used by
     * BannerDao.
     */
    @PrimaryKey
    private String  mId;
    @Column
    private String  mName;
    @Column
    private String  mLocalizedName;
    @Column
    private String  mImage;
    @Column
    private String  mImageUrl;
    @Column
    private String  mLocalizedImage;
    @Column
    private String  mLocalizedImageUrl;
    @Column
    private String  mType;
    @Column
    private String  mPositionType;
    @Column
    private String  mPositionValue;
    @Column
    private String  mURL;
    /**
     * Weight and height are boxed so that a missing value stays null and is written as SQL NULL
     * rather than 0.
     */
    @Column
    private Integer mWeight;
    @Column
    private Integer mHeight;


    @Override
    public String getFeatureImage() {
        // Prefers the localized URL and falls back to the default one only when the localized one
        // is null. An empty localized string still wins, and the result is null when neither was
        // parsed.
        return mLocalizedImageUrl != null ? mLocalizedImageUrl : mImageUrl;
    }

    @Override
    public TypeFeature getFeatureType() {
        return TypeFeature.BANNER;
    }

    /**
     * Returns the parsed link with no fallback, so it is null when no url key arrived.
     */
    @Override
    public String getFeatureUrl() {
        return mURL;
    }

    public Integer getHeight() {
        return mHeight;
    }

    public String getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLocalizedImage() {
        return mLocalizedImage;
    }

    public String getLocalizedImageUrl() {
        return mLocalizedImageUrl;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }

    public String getName() {
        return mName;
    }

    public String getPositionType() {
        return mPositionType;
    }

    public String getPositionValue() {
        return mPositionValue;
    }

    public String getType() {
        return mType;
    }

    public String getURL() {
        return mURL;
    }

    public Integer getWeight() {
        return mWeight;
    }

    @Override
    public void onCreateNumber(String key, Number value) {
        super.onCreateNumber(key, value);
        // A later duplicate key overwrites the earlier value, and intValue truncates, so a weight
        // of 2.7 is kept as 2.
        if (WEIGHT.equals(key)) {
            mWeight = value.intValue();
        } else if (HEIGHT.equals(key)) {
            mHeight = value.intValue();
        } else if (ID.equals(key)) {
            // A numeric id becomes its text, e.g. 42 becomes "42", the same value a string id "42"
            // gives below.
            mId = value.toString();
        }
    }

    @Override
    public void onCreateString(String key, String value) {
        super.onCreateString(key, value);
        // Each key matches at most one branch, and unknown keys change no field here.
        if (ID.equals(key)) {
            mId = value;
        } else if (NAME.equals(key)) {
            mName = value;
        } else if (LOCALIZED_NAME.equals(key)) {
            mLocalizedName = value;
        } else if (IMAGE.equals(key)) {
            mImage = value;
        } else if (IMAGE_URL.equals(key)) {
            mImageUrl = value;
        } else if (LOCALIZED_IMAGE.equals(key)) {
            mLocalizedImage = value;
        } else if (LOCALIZED_IMAGE_URL.equals(key)) {
            mLocalizedImageUrl = value;
        } else if (POSITION_TYPE.equals(key)) {
            mPositionType = value;
        } else if (POSITION_VALUE.equals(key)) {
            mPositionValue = value;
        } else if (TYPE.equals(key)) {
            mType = value;
        } else if (URL.equals(key)) {
            mURL = value;
        }
    }

    /**
     * BannerDao.readEntity uses these setters to rebuild a banner from a cursor row.
     */
    public void setHeight(Integer mHeight) {
        this.mHeight = mHeight;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setImage(String mImage) {
        this.mImage = mImage;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    public void setLocalizedImage(String mLocalizedImage) {
        this.mLocalizedImage = mLocalizedImage;
    }

    public void setLocalizedImageUrl(String mLocalizedImageUrl) {
        this.mLocalizedImageUrl = mLocalizedImageUrl;
    }

    public void setLocalizedName(String mLocalizedName) {
        this.mLocalizedName = mLocalizedName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPositionType(String mPositionType) {
        this.mPositionType = mPositionType;
    }

    public void setPositionValue(String mPositionValue) {
        this.mPositionValue = mPositionValue;
    }

    public void setType(String mType) {
        this.mType = mType;
    }

    public void setURL(String mURL) {
        this.mURL = mURL;
    }

    public void setWeight(Integer mWeight) {
        this.mWeight = mWeight;
    }

    @Override
    public String toString() {
        // Multiword fields are labelled in camelCase, as in BannerDao$Properties, rather than with
        // their JSON keys.
        return b_2.a(this)
                  .a(ID, mId)
                  .a(NAME, mName)
                  .a("localizedName", mLocalizedName)
                  .a(IMAGE, mImage)
                  .a("imageUrl", mImageUrl)
                  .a("localizedImage", mLocalizedImage)
                  .a("localizedImageUrl", mLocalizedImageUrl)
                  .a(TYPE, mType)
                  .a("positionType", mPositionType)
                  .a("positionValue", mPositionValue)
                  .a("URL", mURL)
                  .a(WEIGHT, mWeight)
                  .a(HEIGHT, mHeight)
                  .toString();
    }
}
