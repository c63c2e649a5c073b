/*
 * Local greenDAO storage for market data: notifications, featured entries, bundles, products,
 * pictures, prices, price schedules, categories and purchase states. getInstance lazily creates
 * one instance and opens the "market" database before returning it. Write methods either merge
 * rows with insert-or-replace or, when asked, empty the table first. After price and purchase
 * writes they clear the session cache so later reads build fresh entities. Read methods build
 * greenDAO queries, often from ProductFilter or NotificationFilter objects. Product reads force
 * lazy relations to load. Almost every method first checks isDbOpen and returns nothing, an empty
 * list or null when the database is not open.
 */
package com.rentania.mpuzzle.android.market.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.entities.AdModel;
import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.entities.AdProductsSet;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.CategoryDao;
import com.rentania.mpuzzle.android.entities.DaoMaster;
import com.rentania.mpuzzle.android.entities.DaoSession;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.NotificationDao;
import com.rentania.mpuzzle.android.entities.NotificationProductsSet;
import com.rentania.mpuzzle.android.entities.NotificationProductsSetDao;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.ProductBundleDao;
import com.rentania.mpuzzle.android.entities.ProductDao;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.entities.PurchasedStateDao;
import com.rentania.mpuzzle.android.entities.ShopPrice;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.rentania.mpuzzle.android.market.api.filters.notifications.NotificationFilter;
import com.rentania.mpuzzle.android.market.api.filters.notifications.NotificationFilterFactory;
import com.rentania.mpuzzle.android.market.api.filters.notifications.ProductBundleCode;
import com.rentania.mpuzzle.android.market.api.filters.notifications.ProductBundleFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeCategory;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeProducts;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeRestored;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.ResUtils;
import com.rentania.utils.notifications.notification.NotificationBuilder;
import com.rentania.utils.server.ServerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DataController {
	/**
	 * File name passed to the greenDAO open helper.
	 */
	private static final String DATA_BASE_NAME_MARKET = "market";

	/**
	 * Set by connectDb; while null, isDbOpen reports false and every guarded method becomes a
	 * no-op.
	 */
	private DaoMaster daoMaster;
	
	/**
	 * Session created from daoMaster; all DAOs and identity caches come from it, so replacing it
	 * in connectDb discards cached entities.
	 */
	private DaoSession daoSession;
	
	private static DataController sInstance;
	
	/**
	 * Upper bound for both the bundle pool and the product list in getAdProducts.
	 */
	private int AD_PRODUCTS_COUNT = 4;
	
	/**
	 * Synchronized so concurrent first calls create and connect only one instance; the database is
	 * opened using the application context.
	 */
	public synchronized static DataController getInstance(){
		if (sInstance == null){
			Context context = ResUtils.getInstance().getAppContext();
			sInstance = new DataController();
			sInstance.connectDb(context);
		}
		
		return sInstance;
	}

	public boolean isDbOpen(){
		if (daoMaster == null)
			return false;

		// Assumes the greenDAO Database wraps a platform SQLiteDatabase, which is what the
		// standard open helper produces.
		SQLiteDatabase database = (SQLiteDatabase)daoMaster.getDatabase().getRawDatabase();

		return database.isOpen();
	}
	
	private DataController(){
		// Turns greenDAO SQL logging on or off globally, for every QueryBuilder, based on the
		// debug flag.
		QueryBuilder.LOG_SQL = GlobalConstants.DEBUG;
	}
	   
	public void connectDb(Context context) {
		// greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
		// so stored market data is lost on such an upgrade.
		DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATA_BASE_NAME_MARKET, null);
		Database db = helper.getWritableDb();
		daoMaster = new DaoMaster(db);
	    daoSession = daoMaster.newSession();	    
	}
	
	/**
	 * Merges without clearing, so notifications not in the list stay stored. Each notification's
	 * attached product set is saved too, if one is already held in memory.
	 */
	public void updateNotifications(List<Notification> newNotifications){
		if (!isDbOpen() || newNotifications == null || daoSession == null)
			return ;
		
		updateEntities(daoSession.getNotificationDao(), newNotifications, false);
		List<NotificationProductsSet> notificationProductsSets = new ArrayList<NotificationProductsSet>();
		for (Notification notification: newNotifications){
			// Reads the in-memory set only, so sets never loaded for this object are not written.
			if (notification.getNotificationProductsSetWithoutDBLoad() != null)
				notificationProductsSets.add(notification.getNotificationProductsSetWithoutDBLoad());
		}
		updateEntities(daoSession.getNotificationProductsSetDao(), notificationProductsSets, false);
	}
	
	public void updateNotification(Notification notification){
		if (!isDbOpen() || notification == null)
			return ;
		
		// The notification and its product set are written in two separate transactions.
		NotificationDao notificationDao = daoSession.getNotificationDao();
		notificationDao.insertOrReplaceInTx(notification);
		if (notification.getNotificationProductsSetWithoutDBLoad() != null){
			NotificationProductsSetDao notificationProductsSetDao = daoSession.getNotificationProductsSetDao();
			notificationProductsSetDao.insertOrReplaceInTx(notification.getNotificationProductsSetWithoutDBLoad());
		}
	}
	
	public void updateFeatured(List<Featured> newFeatures, boolean removeAllBeforeInsert){
		if (!isDbOpen() || newFeatures == null)
			return ;
		
		// With removeAllBeforeInsert true and an empty list, the table ends up empty.
		updateEntities(daoSession.getFeaturedDao(), newFeatures, removeAllBeforeInsert);
	}
	
	public void updateProductBundles(List<ProductBundle> newStitchBoxes, boolean removeAllBeforeInsert){
		if (!isDbOpen() || newStitchBoxes == null)
			return ;
		
		updateEntities(daoSession.getProductBundleDao(), newStitchBoxes, removeAllBeforeInsert);
	}
	
	public void updateProducts(List<Product> newProducts, boolean removeAllBeforeInsert){
		if (!isDbOpen() || newProducts == null)
			return ;
		
		updateEntities(daoSession.getProductDao(), newProducts, removeAllBeforeInsert);
	}

	public void addProduct(Product product) {
		if (!isDbOpen() || product == null)
			return ;
		ProductDao prodDao = daoSession.getProductDao();
		prodDao.insertOrReplaceInTx(product);
	}
	
	public void updatePictures(List<Picture> newPictures){
		if (!isDbOpen() || newPictures == null)
			return ;
		
		updateEntities(daoSession.getPictureDao(), newPictures, false );
	}
	
	public void updatePriceSchudules(List<PriceSchedule> newPrices){
		if (!isDbOpen() || newPrices == null)
			return ;
		
		// Price schedules are always fully replaced. Clearing the session afterwards stops later
		// queries from returning cached entities built before the replace.
		updateEntities(daoSession.getPriceScheduleDao(), newPrices, true);
		daoSession.clear();
	}
	
	public void updateCategories(List<Category> newCategories){
		if (!isDbOpen() || newCategories == null)
			return ;
		
		// Categories are always replaced as a whole set, so categories missing from the list are
		// deleted.
		updateEntities(daoSession.getCategoryDao(), newCategories, true);
	}
		
	public void removeNotification(Notification notification){
		if (!isDbOpen() || notification == null)
		 	return ;
		
		daoSession.getNotificationDao().delete(notification);
	}
	
	@Nullable
	public Notification getNotification(String notificationId){
		if (!isDbOpen())
	        return null;

		// If the factory returns no filter, the query is not restricted and the newest
		// notification of any id is returned.
		NotificationFilter code = NotificationFilterFactory.id(notificationId);
		QueryBuilder<Notification> builder = daoSession.getNotificationDao().queryBuilder();
		builder = code != null ? builder.where(code.getWhereCondition(builder)) : builder;
		// Sorting newest-first and limiting to one lets unique() succeed even when several rows
		// match.
		Notification bdNotification = builder.orderDesc(NotificationDao.Properties.CreateTimestamp).limit(1).unique();

		return NotificationBuilder.convertBDNotificationToTypedNotification(bdNotification);
	}
	
	public List<Notification> getNotifications(NotificationFilter filter, int limit){
		if (!isDbOpen())
			return new ArrayList<>();

		QueryBuilder<Notification> builder = daoSession.getNotificationDao().queryBuilder();
		builder = filter != null ? builder.where(filter.getWhereCondition(builder)) : builder;
		// The limit is passed to greenDAO unchanged; the newest notifications come first.
		List<Notification> bdNotifications = builder.orderDesc(
				NotificationDao.Properties.CreateTimestamp ).limit(limit).list();

		return NotificationBuilder.convertBDNotificationListToTypedList(bdNotifications);
	}
	
	public List<ProductBundle> getBundles(ProductBundleFilter code){
		if (!isDbOpen())
			return new ArrayList<>();
		
		QueryBuilder<ProductBundle> builder = daoSession.getProductBundleDao().queryBuilder();
		
		// A null filter returns all bundles.
		builder = code != null ? builder.where(code.getWhereCondition(builder)) : builder;
		
		List<ProductBundle> result = builder.list();
		
		return result;
	}

	public DaoSession getDaoSession(){
		return daoSession;
	}
	
	public void removeAllProducts(){
		if (!isDbOpen())
			return ;
		
		daoSession.getProductDao().deleteAll();
	}
	
	public List<Category> getCategories(){
		if (!isDbOpen())
			return new ArrayList<>();
		
		return daoSession.getCategoryDao().queryBuilder().orderDesc(CategoryDao.Properties.Weight).list();
	}
	
	public List<ProductBundle> getBundles(){
		if (!isDbOpen())
			return new ArrayList<>();
		
		return daoSession.getProductBundleDao().queryBuilder().list();
	}
	
	public ProductBundle getBundle(String bundleCode){
		if (!isDbOpen())
			return null;
		
		// When several bundles share the code, the first one returned by the query is used.
		List<ProductBundle> productBundles = getBundles(new ProductBundleCode(bundleCode));
		
		if (productBundles.isEmpty())
			return null;
		
		ProductBundle productBundle = productBundles.get(0);
		// These getters are called only to load the lazy price and purchase-state relations before
		// the bundle is handed to the caller.
		productBundle.getPrice();
		productBundle.getPurchasedState();
		
		return productBundle;
	}
	
	public ProductBundle getBundle(long serverId){
		if (!isDbOpen())
			return null;
		
		// unique() returns null for no match and throws if more than one row has this id.
		return (ProductBundle) daoSession.getProductBundleDao().queryBuilder().where(ProductBundleDao.Properties.Id.eq(serverId)).unique();
	}
	
	public List<ProductBundle> getNotPurchasedBundles(int count){
		if (!isDbOpen())
			return new ArrayList<>();
		
		// The enum is turned into its stored integer so it can be compared in SQL against the
		// joined PurchasedState column.
		PurchasedState.PurchasedTypeConverter converter = new PurchasedState.PurchasedTypeConverter();
		Integer restored = converter.convertToDatabaseValue(PurchasedState.PurchaseType.RESTORED);
		QueryBuilder<ProductBundle> builder = daoSession.getProductBundleDao().queryBuilder();
				// greenDAO joins are inner joins, so bundles with no PurchasedState row of the
				// same code are left out, as are bundles whose state is RESTORED.
				builder.join(ProductBundleDao.Properties.Code, PurchasedState.class, PurchasedStateDao.Properties.Code)
				.where(PurchasedStateDao.Properties.PurchaseState.notEq(restored));
		
		return builder.limit(count).list();
	}
	
	public List<Featured> getFeatured(){
		if (!isDbOpen())
			return new ArrayList<>();
		
		return daoSession.getFeaturedDao().queryBuilder().list();
	}
	
	public List<Product> getProductBundleProducts(String bundleCode){
		if (!isDbOpen())
			return Collections.emptyList();
		
		// Resolves the code to its bundle, then loads the products listed in that bundle; an
		// unknown code yields an empty list.
		ProductBundle productBundle = getBundle(bundleCode);
		if (productBundle != null)
			return getProductBundleProducts(productBundle);
		else
			return Collections.emptyList();		
	}
	
	public List<Product> getProductBundleProducts(ProductBundle bundle){
		if (!isDbOpen() || bundle == null)
			return Collections.emptyList();

		return getProducts(new IncludeProducts(bundle.getProductList()));
	}
	
	public List<Product> getProducts(ProductFilter code){
		// A limit of -1 means no limit, because getProductsQueryBuilder applies only positive
		// limits; results are ordered by Weight, highest first.
		return getProducts(code, -1, ProductDao.Properties.Weight);
	}
	
	public List<Product> getProducts(ProductFilter code, int limitCount){
		return getProducts(code, limitCount, ProductDao.Properties.Weight);
	}
	
	public List<Product> getProducts(ProductFilter code, int limitCount, Property orderBy){
		if (!isDbOpen())
			return new ArrayList<>();

		QueryBuilder<Product> builder = getProductsQueryBuilder(code, limitCount, orderBy);
		List<Product> products = builder.list();
		// Resolves the lazy relations of every product before returning the list.
		loadDeep(products);
		
		return products;
	}

	public List<String> getFavoriteProductCodes(List<String> requests) {
		List<String> codes = new ArrayList<>();
		if (!isDbOpen())
			return codes;

		ProductFilter filter = ProductsFilterFactory.getWishListFilter(requests, this);
		// A limit of 0 and a null order mean all matches, unordered. Only codes are read, so
		// relations are not loaded.
		QueryBuilder<Product> queryBuilder = getProductsQueryBuilder(filter, 0, null);
		List<Product> products = queryBuilder.list();
		for(Product product: products)
			codes.add(product.getCode());

		return codes;
	}

	private QueryBuilder<Product> getProductsQueryBuilder(ProductFilter code, int limitCount, Property orderBy) {
		QueryBuilder<Product> builder = daoSession.getProductDao().queryBuilder();

		if(code != null){
			// A filter may return no where condition yet still need its joins, so the two are
			// applied independently.
			WhereCondition whereCondition = code.getWhereCondition(builder);
			if(whereCondition != null){
				builder = builder.where(whereCondition);
			}
			code.applyJoins(builder);
		}

		// Zero or negative limits leave the query unlimited.
		if(limitCount > 0){
			builder = builder.limit(limitCount);
		}

		if(orderBy != null){
			// Ordering is always descending; there is no ascending option here.
			builder = builder.orderDesc(orderBy);
		}
		return builder;
	}

	private void loadDeep(List<Product> products){
		for(Product product : products) {
			loadDeep(product);
		}
	}

	/**
	 * Calls each relation getter so greenDAO loads and caches the purchase state, shop price,
	 * price schedule, category and pictures on the entity. Callers then get fully populated
	 * products.
	 */
	private void loadDeep(Product product) {
		product.getPurchasedState();
		product.getShopPrice();
		product.getPriceSchedule();
		product.getCategory();
		product.getPictures();
	}

	public List<Product> getProductsDiscount(){
		if (!isDbOpen())
			return new ArrayList<>();
		
		// Keeps products whose codes have a currently active price schedule and that pass the
		// excludePurchasedRestoredDownloaded filter; the two filters are combined with and.
		ProductFilter wherePurchesedCode = ProductsFilterFactory.excludePurchasedRestoredDownloaded(this);

		List<String> barcodes = getActualDiscountProductCodes();
		List<Product> discountProducts = getProducts(ProductsFilterFactory.and(new IncludeProducts(barcodes), wherePurchesedCode));
		return discountProducts;
	}

	private List<String> getActualDiscountProductCodes(){
		List<PriceSchedule> priceSchedules;
		List<String> barcodes;
		if (!isDbOpen())
			return new ArrayList<String>();
		// Loads every schedule and filters in memory, asking for server time again for each
		// schedule; null entries are skipped.
		priceSchedules = daoSession.getPriceScheduleDao().loadAll();
		barcodes = new ArrayList<String>();
		for (PriceSchedule priceSchedule : priceSchedules) {
			if (priceSchedule != null){
				if (priceSchedule.isActual(ServerUtils.getServerTime()))
					barcodes.add(priceSchedule.getCode());
			}
		}
		return barcodes;
	}
	
	@Nullable
	public Category getCategory(long categoryServerId){
		if (!isDbOpen())
			return null;
		
		// Looks up by server id; unique() throws if more than one category has this id.
		return (Category) daoSession.getCategoryDao().queryBuilder().where(CategoryDao.Properties.Id.eq(categoryServerId)).unique();
	}
	
	public void updateShopPrices(List<ShopPrice> shopPrices){
		if (!isDbOpen())
			return;
		
		// Unlike the other bulk writers there is no null check on the list; the session is cleared
		// afterwards so cached prices are not reused.
		daoSession.getShopPriceDao().insertOrReplaceInTx(shopPrices);
		daoSession.clear();
	}
	
	public void updateShopPrice(ShopPrice shopPrice){
		if (!isDbOpen())
			return;
		
		daoSession.getShopPriceDao().insertOrReplace(shopPrice);
		daoSession.clear();
	}

	public int getShopPricesCount(){
		if (!isDbOpen())
			return 0;
		// Counts by loading every shop price row and taking the list size; a null list counts as
		// 0.
		Query<ShopPrice> query = daoSession.getShopPriceDao().queryBuilder().build();
		query.forCurrentThread();
		List<ShopPrice> shopPrices = query.list();
		if (shopPrices != null) {
			return shopPrices.size();
		} else {
			return 0;
		}
	}

	/**
	 * The state must not be null, since isPurchasedStateOk dereferences it; a state that fails the
	 * check is silently dropped.
	 */
	public void savePurchasedState(PurchasedState state){
		if (!isDbOpen())
			return;
		if (!isPurchasedStateOk(state))
			return;

		daoSession.getPurchasedStateDao().insertOrReplace(state);
		daoSession.clear();
	}

	public void savePurchasedState(List<PurchasedState> purchasedStates){
		// Invalid states are filtered out one by one and the rest are written in one transaction;
		// if all are invalid, an empty list is written.
		if (!isDbOpen() || purchasedStates == null || purchasedStates.isEmpty())
			return;

		List<PurchasedState> validPurchasedStates = new ArrayList<>();
		for (PurchasedState state : purchasedStates) {
			if (isPurchasedStateOk(state)) {
				validPurchasedStates.add(state);
			}
		}

		daoSession.getPurchasedStateDao().insertOrReplaceInTx(validPurchasedStates);
		daoSession.clear();
	}

	/**
	 * Any state other than PURCHASED is accepted. A PURCHASED state is kept only when
	 * ProductIds.isPuzzleId accepts its code. For example, a PURCHASED state whose code that check
	 * rejects is not saved, while a RESTORED state with the same code is.
	 */
	private boolean isPurchasedStateOk(PurchasedState state){
		if(state.getPurchaseState() != PurchasedState.PurchaseType.PURCHASED)
			return true;
		else
			return ProductIds.isPuzzleId(state.getCode());
	}

	@Nullable
	public Category getCategory(long categoryServerId, ProductFilter filter) {
		// Returns null if the category is not found; otherwise its product list is replaced with
		// the filtered products of that category.
		Category category = getCategory(categoryServerId);
		if (category != null){
			category.setProducts(getCategoryProducts(categoryServerId, filter));
		}
		return category;
	}

	public List<Product> getCategoryProducts(long categoryId, ProductFilter filter){
		ProductFilter category = new IncludeCategory(categoryId);
		// A null filter means all products of the category; otherwise both filters must match.
		if (filter != null)
			category = ProductsFilterFactory.and(filter, category);
		List<Product> categoryProducts = getProducts(category);

		return categoryProducts ;
	}
	
	@Nullable
	public Product getProduct(String productCode){
		if (!isDbOpen())
			return null;
		// unique() throws if more than one product has this code; a found product has its
		// relations loaded.
		Product product = (Product) daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.Code.eq(productCode)).unique();
		if (product != null)
			loadDeep(product);
		return product;
	}

	public Product getProductByNorsaTia(Puzzle norsaTia) {
		// norsaTia and its parent must be non-null.
		List<Product> products = getProducts(new IncludeProducts(norsaTia.getParent().getPackageId()), 1);
		return products.isEmpty() ? null : products.get(0);
	}

	public List<Product> getRestoredDailyProduct(){
		
		// Returns null rather than an empty list when the database is not open, unlike the other
		// list readers.
		if (!isDbOpen())
			return null;
		
		// Products of category id 19, newest first by AddedTime, restricted by the joins that
		// IncludeRestored adds.
		QueryBuilder<Product> builder = daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.CategoryId.eq(19)).orderDesc(ProductDao.Properties.AddedTime);
		new IncludeRestored().applyJoins(builder);
		List<Product> restoredDailyProducts = builder.list();
		
		return restoredDailyProducts;
	}
	
	public Product getLastDailyProduct(){
		if (!isDbOpen())
			return null;
		
		Product result = null;
		// Loads all products of category 19, newest first, and keeps only the first one; null when
		// there are none.
		List<Product> dailyProducts = daoSession.getProductDao().queryBuilder()
				.where(ProductDao.Properties.CategoryId.eq(19)).orderDesc(ProductDao.Properties.AddedTime).list();
		if (!dailyProducts.isEmpty())
			result = dailyProducts.get(0);
		
		return result;
	}

	public List<Product> getDailyProducts(){
		if (!isDbOpen())
			return new ArrayList<>();

		// Same category as the other daily readers but oldest first.
		return daoSession.getProductDao().queryBuilder().where(ProductDao.Properties.CategoryId.eq(19))
				.orderAsc(ProductDao.Properties.AddedTime).list();
	}
	
	public List<Product> getAllProducts(){
		if (!isDbOpen())
			return new ArrayList<>();

		return daoSession.getProductDao().queryBuilder().orderDesc(ProductDao.Properties.AddedTime).list();
	}
	
	public List<AdModel> getAdProducts(){
		List<AdModel> models = new ArrayList<>();
		// At most one bundle ad is added, chosen at random from up to AD_PRODUCTS_COUNT
		// not-restored bundles. For example, with 3 bundles, nextInt(3) picks index 0, 1 or 2.
		List<ProductBundle> notPurchasedBundles = getNotPurchasedBundles(AD_PRODUCTS_COUNT);
		if (notPurchasedBundles.size() > 0){
			int selectedIndex = new Random(System.currentTimeMillis()).nextInt(notPurchasedBundles.size());
			ProductBundle adStitchBox = notPurchasedBundles.get(selectedIndex);
			AdProductsSet adProductsSet = new AdProductsSet(adStitchBox);
			models.add(adProductsSet);
		}

		ProductFilter filter = ProductsFilterFactory.getAdProductsDownloadFilter();
		// Then up to AD_PRODUCTS_COUNT products are added, newest first by AddedTime, so the
		// result holds at most AD_PRODUCTS_COUNT + 1 models, with the bundle first.
		List<Product> products = getProducts(filter, AD_PRODUCTS_COUNT, ProductDao.Properties.AddedTime);


		for (int i = 0; i < products.size(); ++i){
			AdProduct adProduct = new AdProduct(products.get(i));
			models.add(adProduct);
		}

		return models;
	}

	public void updateProduct(Product product) {
		if (!isDbOpen() || product == null)
			return;

		// Uses update rather than insertOrReplace, so the product must already have a stored row
		// with its key.
		daoSession.getProductDao().update(product);
	}

	/**
	 * Shared writer for the bulk update methods. Deleting and inserting are separate operations,
	 * so if the insert fails after a delete, the table is left empty. An empty or null list still
	 * performs the delete.
	 */
	private void updateEntities(AbstractDao dao, List<?> entities, boolean removeAllBeforeInsert){
		if (daoSession == null || !isDbOpen())
			return;

		if(removeAllBeforeInsert){
			dao.deleteAll();
		}

		if (entities != null && !entities.isEmpty()){
			dao.insertOrReplaceInTx(entities);
		}
	}

	public void setProductVisible(Product product, boolean isVisible) {
		if (!isDbOpen() || product == null)
			return;

		product.setIsVisible(isVisible);
		// Saves through the entity's own update, which needs the product to be attached to a DAO
		// session, as entities loaded by this controller are.
		product.update();
	}
}
