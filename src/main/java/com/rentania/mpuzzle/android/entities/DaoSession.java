/*
 * greenDAO session that owns one DAO for each of ten entity types on a shared Database. The
 * constructor clones each entity's DaoConfig from the given map, sets up its identity scope with
 * the requested type, builds the DAO around that config and this session, and registers the DAO
 * under its entity class. clear drops cached entities from every identity scope without touching
 * the database, and the getters hand out the DAOs.
 */
package com.rentania.mpuzzle.android.entities;

import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; the DAOs and clear use these, so the templates in the map
     * keep no cache of their own.
     */
    private final DaoConfig featuredDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig notificationProductsSetDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig priceScheduleDaoConfig;
    private final DaoConfig productDaoConfig;
    private final DaoConfig productBundleDaoConfig;
    private final DaoConfig purchasedStateDaoConfig;
    private final DaoConfig shopPriceDaoConfig;

    private final FeaturedDao featuredDao;
    private final CategoryDao categoryDao;
    private final NotificationDao notificationDao;
    private final NotificationProductsSetDao notificationProductsSetDao;
    private final PictureDao pictureDao;
    private final PriceScheduleDao priceScheduleDao;
    private final ProductDao productDao;
    private final ProductBundleDao productBundleDao;
    private final PurchasedStateDao purchasedStateDao;
    private final ShopPriceDao shopPriceDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below; a missing one makes get
     * return null and the clone call throw NullPointerException. type decides how each identity
     * scope caches loaded entities.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database that every DAO here shares.
        super(db);

        // Cloning before initIdentityScope gives this session its own cache; using the map's
        // config directly would share cached entities between sessions.
        featuredDaoConfig = daoConfigMap.get(FeaturedDao.class).clone();
        featuredDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        notificationProductsSetDaoConfig = daoConfigMap.get(NotificationProductsSetDao.class).clone();
        notificationProductsSetDaoConfig.initIdentityScope(type);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        pictureDaoConfig.initIdentityScope(type);

        priceScheduleDaoConfig = daoConfigMap.get(PriceScheduleDao.class).clone();
        priceScheduleDaoConfig.initIdentityScope(type);

        productDaoConfig = daoConfigMap.get(ProductDao.class).clone();
        productDaoConfig.initIdentityScope(type);

        productBundleDaoConfig = daoConfigMap.get(ProductBundleDao.class).clone();
        productBundleDaoConfig.initIdentityScope(type);

        purchasedStateDaoConfig = daoConfigMap.get(PurchasedStateDao.class).clone();
        purchasedStateDaoConfig.initIdentityScope(type);

        shopPriceDaoConfig = daoConfigMap.get(ShopPriceDao.class).clone();
        shopPriceDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, and each receives this session so
        // related DAOs can be reached through it.
        featuredDao = new FeaturedDao(featuredDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        notificationProductsSetDao = new NotificationProductsSetDao(notificationProductsSetDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        priceScheduleDao = new PriceScheduleDao(priceScheduleDaoConfig, this);
        productDao = new ProductDao(productDaoConfig, this);
        productBundleDao = new ProductBundleDao(productBundleDaoConfig, this);
        purchasedStateDao = new PurchasedStateDao(purchasedStateDaoConfig, this);
        shopPriceDao = new ShopPriceDao(shopPriceDaoConfig, this);

        // registerDao maps each entity class to its DAO so the session's generic calls, such as
        // insert or load by entity class, can find it.
        registerDao(Featured.class, featuredDao);
        registerDao(Category.class, categoryDao);
        registerDao(Notification.class, notificationDao);
        registerDao(NotificationProductsSet.class, notificationProductsSetDao);
        registerDao(Picture.class, pictureDao);
        registerDao(PriceSchedule.class, priceScheduleDao);
        registerDao(Product.class, productDao);
        registerDao(ProductBundle.class, productBundleDao);
        registerDao(PurchasedState.class, purchasedStateDao);
        registerDao(ShopPrice.class, shopPriceDao);
    }
    
    /**
     * Only in-memory caches are emptied; rows stay in the database, and entities loaded afterwards
     * are new objects rather than earlier instances.
     */
    public void clear() {
        featuredDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        notificationDaoConfig.clearIdentityScope();
        notificationProductsSetDaoConfig.clearIdentityScope();
        pictureDaoConfig.clearIdentityScope();
        priceScheduleDaoConfig.clearIdentityScope();
        productDaoConfig.clearIdentityScope();
        productBundleDaoConfig.clearIdentityScope();
        purchasedStateDaoConfig.clearIdentityScope();
        shopPriceDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public FeaturedDao getFeaturedDao() {
        return featuredDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public NotificationProductsSetDao getNotificationProductsSetDao() {
        return notificationProductsSetDao;
    }

    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public PriceScheduleDao getPriceScheduleDao() {
        return priceScheduleDao;
    }

    public ProductDao getProductDao() {
        return productDao;
    }

    public ProductBundleDao getProductBundleDao() {
        return productBundleDao;
    }

    public PurchasedStateDao getPurchasedStateDao() {
        return purchasedStateDao;
    }

    public ShopPriceDao getShopPriceDao() {
        return shopPriceDao;
    }

}
