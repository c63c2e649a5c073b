/*
 * Gives callers one DAO object for each of the six market entities, all sharing one SQLite
 * database and one identity-scope type. The constructor clones each DaoConfig from the master's
 * map, starts that clone's entity cache, builds the DAO on the clone and registers it by entity
 * class. The getters then return those fixed instances. clear() empties the caches of all six
 * configs at once, so later loads read from the database again.
 */
package com.rentania.mpuzzle.android.market.api;

import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.market.api.data.Banner;
import com.rentania.mpuzzle.android.market.api.data.BannerDao;
import com.rentania.mpuzzle.android.market.api.data.Category;
import com.rentania.mpuzzle.android.market.api.data.CategoryDao;
import com.rentania.mpuzzle.android.market.api.data.Picture;
import com.rentania.mpuzzle.android.market.api.data.PictureDao;
import com.rentania.mpuzzle.android.market.api.data.Popularity;
import com.rentania.mpuzzle.android.market.api.data.PopularityDao;
import com.rentania.mpuzzle.android.market.api.data.PriceSchedule;
import com.rentania.mpuzzle.android.market.api.data.PriceScheduleDao;
import com.rentania.mpuzzle.android.market.api.data.Product;
import com.rentania.mpuzzle.android.market.api.data.ProductDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class MarketDaoSession extends AbstractDaoSession
{
    /**
     * Cloned per session so that each session's identity scope stays separate from other sessions
     * built from the same master.
     */
    private final DaoConfig mBannerDaoConfig;
    private final DaoConfig mCategoryDaoConfig;
    private final DaoConfig mPictureDaoConfig;
    private final DaoConfig mPopularityDaoConfig;
    private final DaoConfig mPriceScheduleDaoConfig;
    private final DaoConfig mProductDaoConfig;
    
    private final BannerDao mBannerDao;
    private final CategoryDao mCategoryDao;
    private final PictureDao mPictureDao;
    private final PopularityDao mPopularityDao;
    private final PriceScheduleDao mPriceScheduleDao;
    private final ProductDao mProductDao;

    /**
     * Every one of the six DAO classes must be a key in daoConfigMap; a missing key makes get
     * return null and the clone call throw a NullPointerException.
     */
    public MarketDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);
        
        mBannerDaoConfig = daoConfigMap.get(BannerDao.class).clone();
        // Must run before the DAO is built on this config, since the DAO reads the identity scope
        // from the config it receives.
        mBannerDaoConfig.initIdentityScope(type);

        mCategoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        mCategoryDaoConfig.initIdentityScope(type);

        mPictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        mPictureDaoConfig.initIdentityScope(type);

        mPopularityDaoConfig = daoConfigMap.get(PopularityDao.class).clone();
        mPopularityDaoConfig.initIdentityScope(type);

        mPriceScheduleDaoConfig = daoConfigMap.get(PriceScheduleDao.class).clone();
        mPriceScheduleDaoConfig.initIdentityScope(type);

        mProductDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        mProductDaoConfig.initIdentityScope(type);

        mBannerDao = new BannerDao(mBannerDaoConfig, this);
        mCategoryDao = new CategoryDao(mCategoryDaoConfig, this);
        mPictureDao = new PictureDao(mPictureDaoConfig, this);
        mPopularityDao = new PopularityDao(mPopularityDaoConfig, this);
        mPriceScheduleDao = new PriceScheduleDao(mPriceScheduleDaoConfig, this);
        mProductDao = new ProductDao(mProductDaoConfig, this);

        // Links each entity class to its DAO so the inherited generic methods such as insert or
        // load, which take an entity or its class, can find the right DAO.
        registerDao(Banner.class, mBannerDao);
        registerDao(Category.class, mCategoryDao);
        registerDao(Picture.class, mPictureDao);
        registerDao(Popularity.class, mPopularityDao);
        registerDao(PriceSchedule.class, mPriceScheduleDao);
        registerDao(Product.class, mProductDao);
    }
    
    /**
     * Only drops cached entity objects; no database rows change. Entities already handed out stay
     * in memory but are no longer returned by later loads.
     */
    public void clear()
    {
        mBannerDaoConfig.getIdentityScope().clear();
        mCategoryDaoConfig.getIdentityScope().clear();
        mPictureDaoConfig.getIdentityScope().clear();
        mPopularityDaoConfig.getIdentityScope().clear();
        mPriceScheduleDaoConfig.getIdentityScope().clear();
        mProductDaoConfig.getIdentityScope().clear();
    }

    public BannerDao getBannerDao()
    {
        return mBannerDao;
    }

    public CategoryDao getCategoryDao()
    {
        return mCategoryDao;
    }

    public PictureDao getPictureDao()
    {
        return mPictureDao;
    }

    public PopularityDao getPopularityDao()
    {
        return mPopularityDao;
    }

    public PriceScheduleDao getPriceScheduleDao()
    {
        return mPriceScheduleDao;
    }

    public ProductDao getProductDao()
    {
        return mProductDao;
    }
}
