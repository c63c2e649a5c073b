/*
 * Represents a market category parsed from JSON callbacks and persisted as a greenDAO entity, with
 * an integer type code matched against the public constants. getProducts loads the category's
 * products lazily: it builds a query strategy for this category through CategoryFilterFactory and
 * combines the caller's filter with a global filter given at construction. It caches the list
 * until resetProducts is called or a different filter is passed. Image sizes are set separately
 * through setUrlImageSizes and are not columns.
 */
package com.zaldaren.mpuzzle.android.market.api.data;

import de.greenrobot.dao.DaoException;

import com.zaldaren.greendao.annotations.Column;
import com.zaldaren.greendao.annotations.Order;
import com.zaldaren.greendao.annotations.PrimaryKey;
import com.zaldaren.greendao.annotations.Table;
import com.zaldaren.greendao.annotations.ToMany;
import com.zaldaren.mpuzzle.android.market.api.DaoSession;
import com.zaldaren.mpuzzle.android.market.api.data.categories.CategoryFilterFactory;
import com.zaldaren.mpuzzle.android.market.api.filters.FilterFactory;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.utils.json.AbsJsonObject;

import java.util.List;

@Table
public class Category extends AbsJsonObject {
    /**
     * Possible values of the numeric type field parsed from JSON.
     */
    public static final int COMING_SOON      = 2;
    public static final int DAILY            = 1;
    public static final int DISCOUNT         = 11;
    public static final int FEATURED         = 12;
    public static final int FREE             = 10;
    public static final int GOLDPACK         = 6;
    public static final int NEW              = 8;
    public static final int NORMAL           = 0;
    public static final int PAID             = 9;
    public static final int PLAY_AND_EXPLORE = 7;
    public static final int SEARCH           = -1;
    public static final int TOURNAMENT       = 4;
    private static final String ID                  = "id";
    private static final String IMAGE               = "image";
    private static final String IMAGE_URL           = "image_url";
    private static final String LOCALIZED_IMAGE     = "localized_image";
    private static final String LOCALIZED_IMAGE_URL = "localized_image_url";
    private static final String LOCALIZED_NAME      = "localized_name";
    private static final String NAME                = "name";
    private static final String TYPE                = "type";
    private static final String WEIGHT              = "weight";
    /**
     * Primary key filled from the numeric id key; no string value sets it in this class.
     */
    @PrimaryKey
    private long mId;
    @Column
    private String mName;
    @Column
    private String mLocalizedName;
    @Column
    private String mImage;
    @Column
    private String mImageUrl;
    @Column
    private String mLocalizedImage;
    @Column
    private String mLocalizedImageUrl;
    @Column
    private Integer mWeight;
    @Column
    private Integer mType;
    /**
     * Not marked as columns, so these sizes exist only in memory and stay 0 until setUrlImageSizes
     * runs.
     */
    private Integer mUrlImageWidth   = 0;
    private Integer mUrlImagetHeight = 0;

    /**
     * mGlobalFilter is fixed at construction and combined with each filter passed to getProducts.
     * mFilter remembers which filter produced the cached mProducts.
     */
    private ProductFilter mGlobalFilter;
    private ProductFilter mFilter;

    /** Used for active entity operations. */
    private transient DaoSession daoSession;
    /** Used to resolve relations */
    private List<Product> mProducts;

    /**
     * Leaves the session unset, so getProducts throws until __setDaoSession is called.
     */
    public Category() {
    }

    /**
     * Sets the session at once, so getProducts can query without a separate __setDaoSession call.
     */
    public Category(ProductFilter filter, DaoSession daoSession) {
        mGlobalFilter = filter;
        __setDaoSession(daoSession);
    }


    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public long getId() {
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

    /**
     * To-many relationship, resolved on first access (and after reset or a filter change). Changes to to-many
     * relations are not persisted, make changes to the target entity.
     */
    @ToMany(targetField = "categoryId")
    @Order("weight")
    public List<Product> getProducts(ProductFilter filter) {
        List<Product> products = mProducts;
        // The cache is matched by reference, so an equal but distinct filter object triggers a new
        // query, while passing the same instance again returns the cached list.
        if ((products == null) || (mFilter != filter)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            // The combined filter is built on each query, so mGlobalFilter applies to every list
            // this method loads.
            products = CategoryFilterFactory.createCategoryFilter(this)
                    .getProducts(daoSession, FilterFactory.and(filter, mGlobalFilter));

            // Filter and list are written under the same lock as resetProducts, so a reset cannot
            // land between the two writes.
            synchronized (this) {
                mFilter = filter;
                mProducts = products;
            }
        }
        return products;
    }

    public Integer getType() {
        return mType;
    }

    /**
     * @return height of the url image
     */
    public int getUrlImageHeight() {
        return mUrlImagetHeight;
    }

    /**
     * @return width of the url image
     */
    public int getUrlImageWidth() {
        return mUrlImageWidth;
    }

    public Integer getWeight() {
        return mWeight;
    }

    @Override
    public void onCreateNumber(String key, Number value) {
        super.onCreateNumber(key, value);
        if (ID.equals(key)) {
            // The id is taken through intValue, e.g. 7.0 gives 7, and a later duplicate key
            // overwrites an earlier one.
            mId = value.intValue();
        } else if (WEIGHT.equals(key)) {
            mWeight = value.intValue();
        } else if (TYPE.equals(key)) {
            // A type of 12 matches FEATURED; values with no matching constant are still stored.
            mType = value.intValue();
        }
    }

    @Override
    public void onCreateString(String key, String value) {
        super.onCreateString(key, value);
        // Only text fields are handled here; id, weight and type are read only in onCreateNumber.
        if (NAME.equals(key)) {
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
        }
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProducts() {
        // mFilter is left as it is, but the null list alone forces the next call to query again,
        // even with the same filter.
        mProducts = null;
    }

    public void setId(long mId) {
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

    public void setType(Integer mType) {
        this.mType = mType;
    }

    /**
     * @param width  of the url image
     * @param height of the url image
     */
    public void setUrlImageSizes(int width, int height) {
        mUrlImagetHeight = height;
        mUrlImageWidth = width;
    }

    public void setWeight(Integer mWeight) {
        this.mWeight = mWeight;
    }
}
