/*
 * Banner entity: Gson fills its fields from snake_case JSON keys, the column annotations map them
 * to a table with the string id as primary key, and the Feature methods give feature displays an
 * image, a link and a fixed BANNER type. Every String field starts as an empty string and the two
 * Integers start at zero, so a new banner has no null fields until a setter stores one.
 * getFeatureImage prefers the localized image URL and falls back to the plain one, and
 * getFeatureUrl builds the link from mURL on each call.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.market.api.annotation.Column;
import com.rentania.mpuzzle.android.market.api.annotation.PrimaryKey;
import com.rentania.mpuzzle.android.market.api.annotation.Table;
import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

@Table
public class Banner extends ShopObject implements Feature
{	
	public static final String FEATURED_SECTION = "featured_section";
	
	/**
	 * A String key filled from the JSON key id, unlike Category, whose id is a long.
	 */
	@SerializedName("id") 
    @PrimaryKey
    private String mId = "";

    @SerializedName("name") 
    @Column
    private String mName = "";

    @SerializedName("localized_name") 
    @Column
    private String mLocalizedName = "";

    @SerializedName("image") 
    @Column
    private String mImage = "";

    /**
     * Used by getFeatureImage only when mLocalizedImageUrl is null or empty.
     */
    @SerializedName("image_url") 
    @Column
    private String mImageUrl = "";

    @SerializedName("localized_image") 
    @Column
    private String mLocalizedImage = "";

    /**
     * Preferred by getFeatureImage whenever it is non-null and non-empty, even if mImageUrl is
     * also set.
     */
    @SerializedName("localized_image_url") 
    @Column
    private String mLocalizedImageUrl = "";

    /**
     * Kept as stored data only; getFeatureType does not read it and always answers BANNER.
     */
    @SerializedName("type") 
    @Column
    private String mType = "";

    @SerializedName("position_type") 
    @Column
    private String mPositionType = "";

    @SerializedName("position_value") 
    @Column
    private String mPositionValue = "";

    @SerializedName("url") 
    @Column
    private String mURL = "";

    /**
     * Boxed Integer, so a setter can store null even though the field starts at 0.
     */
    @SerializedName("weight") 
    @Column
    private Integer mWeight = 0;

    @SerializedName("height") 
    @Column
    private Integer mHeight = 0;
    
    public String getId()
    {
        return mId;
    }

    /**
     * Setters store whatever they get, including null; getFeatureImage treats a null localized URL
     * as missing, while getFeatureUrl turns a null mURL into the text null.
     */
    public void setId(String pId)
    {
        mId = pId;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String pName)
    {
        mName = pName;
    }

    public String getLocalizedName()
    {
        return mLocalizedName;
    }

    public void setLocalizedName(String pLocalizedName)
    {
        mLocalizedName = pLocalizedName;
    }

    public String getImage()
    {
        return mImage;
    }

    public void setImage(String pImage)
    {
        mImage = pImage;
    }

    public String getImageUrl()
    {
        return mImageUrl;
    }

    public void setImageUrl(String pImageUrl)
    {
        mImageUrl = pImageUrl;
    }

    public String getLocalizedImage()
    {
        return mLocalizedImage;
    }

    public void setLocalizedImage(String pLocalizedImage)
    {
        mLocalizedImage = pLocalizedImage;
    }

    public String getLocalizedImageUrl()
    {
        return mLocalizedImageUrl;
    }

    public void setLocalizedImageUrl(String pLocalizedImageUrl)
    {
        mLocalizedImageUrl = pLocalizedImageUrl;
    }

    public String getType()
    {
        return mType;
    }

    public void setType(String pType)
    {
        mType = pType;
    }

    public String getPositionType()
    {
        return mPositionType;
    }

    public void setPositionType(String pPositionType)
    {
        mPositionType = pPositionType;
    }

    public String getPositionValue()
    {
        return mPositionValue;
    }

    public void setPositionValue(String pPositionValue)
    {
        mPositionValue = pPositionValue;
    }

    public String getURL()
    {
        return mURL;
    }

    public void setURL(String pURL)
    {
        mURL = pURL;
    }

    public Integer getWeight()
    {
        return mWeight;
    }

    public void setWeight(Integer pWeight)
    {
        mWeight = pWeight;
    }

    public Integer getHeight()
    {
        return mHeight;
    }

    public void setHeight(Integer pHeight)
    {
        mHeight = pHeight;
    }
    
	@Override
	public String getFeatureImage() 
	{
		// A null or empty localized URL falls back to mImageUrl, so a banner with only image_url
		// set still shows its image.
		return mLocalizedImageUrl != null && !mLocalizedImageUrl.isEmpty() ? mLocalizedImageUrl : mImageUrl;
	}

	@Override
	public String getFeatureUrl() 
	{
		return "url://" + mURL;
	}
	
	/**
	 * Always BANNER, whatever mType and the other fields hold.
	 */
	@Override
	public TypeFeature getFeatureType()
	{
		return TypeFeature.BANNER;
	}
	
    /**
     * Guava's helper prints the simple class name and each listed field, as in Banner{id=7,
     * name=..., height=0}; a new field shows up only if it is added to this chain.
     */
    @Override
    public String toString()
    {
        return MoreObjects.toStringHelper(this).add("id", mId).add("name", mName)
                .add("localizedName", mLocalizedName).add("image", mImage)
                .add("imageUrl", mImageUrl).add("localizedImage", mLocalizedImage)
                .add("localizedImageUrl", mLocalizedImageUrl).add("type", mType)
                .add("positionType", mPositionType).add("positionValue", mPositionValue)
                .add("URL", mURL).add("weight", mWeight).add("height", mHeight).toString();
    }
}
