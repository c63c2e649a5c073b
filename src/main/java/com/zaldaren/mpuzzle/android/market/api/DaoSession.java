/*
 * Holds one DAO for each of six market entities, all sharing the SQLiteDatabase passed to
 * AbstractDaoSession. For each entity, the constructor looks up that DAO's config in the supplied
 * map, takes the result of a() on it, and calls a(identityScopeType) on that result. It then
 * builds the DAO from the config with this session and registers it under its entity class.
 * clear() calls b().a() on each of the six stored configs, and the getters return the DAOs that
 * were built once in the constructor.
 */
package com.zaldaren.mpuzzle.android.market.api;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.AbstractDaoSession;

import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.BannerDao;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.CategoryDao;
import com.zaldaren.mpuzzle.android.market.api.data.Picture;
import com.zaldaren.mpuzzle.android.market.api.data.PictureDao;
import com.zaldaren.mpuzzle.android.market.api.data.Popularity;
import com.zaldaren.mpuzzle.android.market.api.data.PopularityDao;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.PriceScheduleDao;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao;

import java.util.Map;

/**
 * Session holding one DAO per market entity.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept as fields so that clear() can reach them after construction.
     */
    private final DaoConfig bannerDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig popularityDaoConfig;
    private final DaoConfig priceScheduleDaoConfig;
    private final DaoConfig productDaoConfig;

    private final BannerDao bannerDao;
    private final CategoryDao categoryDao;
    private final PictureDao pictureDao;
    private final PopularityDao popularityDao;
    private final PriceScheduleDao priceScheduleDao;
    private final ProductDao productDao;

    /**
     * daoConfigMap must hold an entry for every one of the six DAO classes. A missing entry makes
     * get return null, and the chained call then throws NullPointerException, so no session is
     * created.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends de.greenrobot.dao.AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        bannerDaoConfig = daoConfigMap.get(BannerDao.class).a();
        bannerDaoConfig.a(identityScopeType);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).a();
        categoryDaoConfig.a(identityScopeType);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).a();
        pictureDaoConfig.a(identityScopeType);

        popularityDaoConfig = daoConfigMap.get(PopularityDao.class).a();
        popularityDaoConfig.a(identityScopeType);

        priceScheduleDaoConfig = daoConfigMap.get(PriceScheduleDao.class).a();
        priceScheduleDaoConfig.a(identityScopeType);

        productDaoConfig = daoConfigMap.get(ProductDao.class).a();
        productDaoConfig.a(identityScopeType);

        // The DAOs are built only after all configs have been prepared, and each one receives this
        // session.
        bannerDao = new BannerDao(bannerDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        popularityDao = new PopularityDao(popularityDaoConfig, this);
        priceScheduleDao = new PriceScheduleDao(priceScheduleDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);

        // Registering each DAO under its entity class lets the inherited generic calls, such as
        // insert(entity) or load(Class, key), reach the matching DAO.
        registerDao(Banner.class, bannerDao);
        registerDao(Category.class, categoryDao);
        registerDao(Picture.class, pictureDao);
        registerDao(Popularity.class, popularityDao);
        registerDao(PriceSchedule.class, priceScheduleDao);
        registerDao(Product.class, productDao);
    }
    
    /**
     * Calls b().a() on each of the six configs in turn. The DAOs stay registered and usable
     * afterwards.
     */
    public void clear() {
        bannerDaoConfig.b().a();
        categoryDaoConfig.b().a();
        pictureDaoConfig.b().a();
        popularityDaoConfig.b().a();
        priceScheduleDaoConfig.b().a();
        productDaoConfig.b().a();
    }

    /**
     * Each getter returns the same instance built in the constructor.
     */
    public BannerDao getBannerDao() {
        return bannerDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public PopularityDao getPopularityDao() {
        return popularityDao;
    }

    public PriceScheduleDao getPriceScheduleDao() {
        return priceScheduleDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

}
