/*
 * Category entity that loads its products on demand: getProducts asks CategoryFilterFactory for a
 * filter built from this category, runs it on the attached MarketDaoSession with the caller's
 * filter and-ed with the global filter given at construction, sorts the result in two special
 * cases, and caches the list together with the filter used. A session must be set, through the
 * two-argument constructor or __setDaoSession, before the first call that has to load.
 * getAllProducts only reads that cache. The int constants include the NORMAL and PAID codes that
 * getProducts compares with mType.
 */
package com.rentania.mpuzzle.android.market.api.data;

import com.rentania.mpuzzle.android.market.api.MarketDaoSession;
import com.rentania.mpuzzle.android.market.api.annotation.Column;
import com.rentania.mpuzzle.android.market.api.annotation.Order;
import com.rentania.mpuzzle.android.market.api.annotation.PrimaryKey;
import com.rentania.mpuzzle.android.market.api.annotation.Table;
import com.rentania.mpuzzle.android.market.api.annotation.ToMany;
import com.rentania.mpuzzle.android.market.api.data.categories.CategoryFilterFactory;
import com.rentania.mpuzzle.android.market.api.filters.FilterFactory;
import com.rentania.mpuzzle.android.market.api.filters.ProductFilter;
import com.google.gson.annotations.SerializedName;

import de.greenrobot.dao.DaoException;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Table
public class Category extends ShopObject
{
	/**
	 * Filter that produced the cached mProducts; getProducts compares it by reference, so an equal
	 * but distinct filter object still forces a reload.
	 */
	private ProductFilter mFilter;
	/**
	 * And-ed with every caller filter in getProducts; null after the no-argument constructor and
	 * passed to FilterFactory.and as is.
	 */
	private ProductFilter mGlobalFilter;

    /**
     * Category type codes for mType; the values skip 3 and 5, and SEARCH is negative.
     */
    public static final int	NORMAL = 0;
    public static final int	PAID = 9;
    public static final int	FREE = 10;
    public static final int DAILY = 1;
    public static final int COMING_SOON = 2;
    public static final int TOURNAMENT = 4;
    public static final int GOLDPACK = 6;
    public static final int PLAY_AND_EXPLORE = 7;
    public static final int NEW = 8;
    public static final int SEARCH = -1;
    public static final int DISCOUNT = 11;
    public static final int FEATURED = 12;
	
    @SerializedName("id") 
    @PrimaryKey
	private long mId;
	
    @SerializedName("name") 
    @Column
	private String mName;

    @SerializedName("localized_name") 
    @Column
    private String mLocalizedName;

    @SerializedName("image") 
    @Column
    private String mImage;

    @SerializedName("image_url") 
    @Column
    private String mImageUrl;

    @SerializedName("localized_image") 
    @Column
    private String mLocalizedImage;

    @SerializedName("localized_image_url") 
    @Column
    private String mLocalizedImageUrl;

    /**
     * Boxed and possibly null, which is why getProducts checks for null before calling intValue.
     */
    @SerializedName("type") 
    @Column
    private Integer mType;
	
    @SerializedName("weight") 
    @Column
	private Integer mWeight;

	/**
	 * Product cache set by getProducts; null until the first load, then replaced by a new list
	 * whenever the filter changes.
	 */
	protected List<Product> mProducts;

    /** Used for active entity operations. */
    protected transient MarketDaoSession mMarketDaoSession;
	
    /**
     * Leaves the session unset, so a getProducts call that needs to load throws until
     * __setDaoSession is called.
     */
    public Category()
    {
        mGlobalFilter = null;
    }
    
    public Category(ProductFilter pProductFilter, MarketDaoSession pMarketDaoSession)
    {
        mGlobalFilter = pProductFilter;
        __setDaoSession(pMarketDaoSession);
    }
    
    /**
     * Does not clear mProducts, so a list cached under an earlier session is still returned while
     * the same filter object is passed.
     */
    public void __setDaoSession(MarketDaoSession marketDaoSession)
    {
        mMarketDaoSession = marketDaoSession;
    }
    
    /**
     * Reloads only when nothing is cached or pFilter is a different object from the last call;
     * otherwise it returns the cached list itself, not a copy. Example: a call with filter A
     * queries and caches, a second call with A returns the same list with no query, and a call
     * with B queries again and replaces both the cache and the stored filter.
     */
    @Order("weight")
    @ToMany(targetField="categoryId")
    public synchronized List<Product> getProducts(ProductFilter pFilter)
    {
        if (mProducts == null || mFilter != pFilter) 
        {
            // Checked only when a reload is needed, so a detached category that already holds a
            // cached list still returns it.
            if (mMarketDaoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }

            // The category-specific filter comes from CategoryFilterFactory, and the query
            // receives the caller's filter combined with mGlobalFilter.
            List<Product> productsNew = CategoryFilterFactory.createCategoryFilter(this).getProducts(mMarketDaoSession, FilterFactory.and(pFilter, mGlobalFilter));

            // newest first
            if (mId != 28 && mType != null && mType.intValue() == NORMAL)
            {
                // Runs for NORMAL categories except id 28; the popularity branch is tried only
                // when this test fails. Example: id 5 with type NORMAL is sorted by added time,
                // and id 28 with type NORMAL keeps the query order.
                Collections.sort(productsNew, new Comparator<Product>()
                {
                    @Override
                    public int compare(Product lhs, Product rhs)
                    {
                        // Products without an added time sort after those with one.
                        // Collections.sort is stable, so those products keep their query order
                        // relative to each other.
                        if (lhs.getAddedTime() == null || rhs.getAddedTime() == null)
                            return lhs.getAddedTime() == null ? (rhs.getAddedTime() == null ? 0 : 1) : -1;
                        // Negating compareTo puts the later time first: for an earlier time t1 and
                        // a later t2, compareTo is negative, the negation makes it positive, and
                        // the t2 product comes first.
                        return lhs.getAddedTime().compareTo(rhs.getAddedTime()) * -1;
                    }
                });
            }
            else if (mId == 24 && mType != null && mType.intValue() == PAID)
            {
                //sort by popularity 
                Collections.sort(productsNew, new Comparator<Product>()
          {
                    // Reached only for category 24 with type PAID; any other category keeps the
                    // order the query returned.
                    @Override
                public int compare(Product lhs, Product rhs)
                {
                        float popularityLhs = lhs.getPopularityValue();
                        float popularityRhs = rhs.getPopularityValue();
                        // Negating Float.compare puts the highest popularity first, so 0.9 comes
                        // before 0.4; Float.compare ranks NaN above every number, so NaN values
                        // lead the list.
                        return Float.compare(popularityLhs, popularityRhs) * -1;
                }
          });
            }
            
            // Filter and list are stored together after sorting, so the cache is always paired
            // with the filter that built it; if the query throws, nothing is stored and the old
            // cache stays.
            synchronized (this)
            {
                mFilter = pFilter;
                mProducts = productsNew;
            }
        }
        
        return mProducts;
    }

    /**
     * Returns the cache without loading: null before the first getProducts call, otherwise the
     * list from the most recent load, whatever filter it used.
     */
    public List<Product> getAllProducts()
    {
        return mProducts;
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

    public Integer getType()
    {
        return mType;
    }

    public void setType(Integer pType)
    {
        mType = pType;
    }

    public long getId()
    {
        return mId;
    }

    public void setId(long id)
    {
        mId = id;
    }

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public Integer getWeight()
    {
        return mWeight;
    }

    public void setWeight(Integer weight)
    {
        mWeight = weight;
    }
}
