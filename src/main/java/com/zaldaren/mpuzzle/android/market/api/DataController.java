/*
 * Wraps a greenDAO session over the local "market" SQLite database and offers typed loads, queries
 * and batch writes for market entities. connect() must run before any other data method, because
 * mSession stays null until then. It closes any database that is still open, opens a writable one
 * through DaoMaster$DevOpenHelper and starts a new session. Most methods forward straight to the
 * session or to one of its DAOs. All update methods ignore null input, and all except the price
 * schedule one also ignore empty lists.
 */
package com.zaldaren.mpuzzle.android.market.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.query.QueryBuilder;

import com.zaldaren.greendao.annotations.Database;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.BannerDao$Properties;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.CategoryDao$Properties;
import com.zaldaren.mpuzzle.android.market.api.data.Picture;
import com.zaldaren.mpuzzle.android.market.api.data.Popularity;
import com.zaldaren.mpuzzle.android.market.api.data.PriceSchedule;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.data.ProductDao$Properties;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;

import java.util.List;

@Database(version = 7)
public class DataController {

	private static final String DATA_BASE_NAME = "market";

	private DaoMaster mMaster;

	private DaoSession mSession;

	private Context mContext;

	public DataController(Context context) {
		mContext = context;
		// LOG_SQL is a static flag, so setting it here turns on SQL logging for every QueryBuilder
		// in the process, not just for this instance.
		QueryBuilder.LOG_SQL = true;
	}

	public void connect() {
		// Closing first means a repeated connect does not leave the earlier database handle open.
		disconnect();
		DaoMaster$DevOpenHelper dh = new DaoMaster$DevOpenHelper(mContext, DATA_BASE_NAME, null);
		SQLiteDatabase db = dh.getWritableDatabase();
		mMaster = new DaoMaster(db);
		mSession = mMaster.newSession();
	}

	public <T> void delete(T entity) {
		mSession.delete(entity);
	}

	public <T> void deleteAll(Class<T> class1) {
		mSession.deleteAll(class1);
	}
	
	/**
	 * Only the database is closed. mMaster and mSession keep their references, so isOpen becomes
	 * false, but calls made on the session are not blocked here.
	 */
	public void disconnect() {
		if(isOpen()) {
			mMaster.getDatabase().close();
		}	
	}

	public List<Banner> getBanners() {
		return mSession.getBannerDao().loadAll();
	}
	
	public List<Category> getCategories() {
		// Builds the category query with the Weight property through a(), and b() produces the
		// returned list.
		return mSession.getCategoryDao().queryBuilder().a(CategoryDao$Properties.Weight).b();
	}
	
	/**
	 * Selects banners by PositionType with a("featured_section"). getNoFuturesBanners uses
	 * b("featured_section") on the same property.
	 */
	public List<Banner> getFuturesBanners() {
		QueryBuilder<Banner> builder = mSession.getBannerDao().queryBuilder().a(
				BannerDao$Properties.PositionType.a("featured_section"));
		return builder.b();
	}
	
	public List<Banner> getNoFuturesBanners() {
		QueryBuilder<Banner> builder = mSession.getBannerDao().queryBuilder().a(
				BannerDao$Properties.PositionType.b("featured_section"));
		return builder.b();
	}
	
	/**
	 * A null filter adds no condition. Otherwise the filter builds its condition against this same
	 * builder. Weight and then limit are applied in either case, before b() produces the list.
	 */
	public List<Product> getProducts(ProductFilter filter, int limit) {
		QueryBuilder<Product> builder = mSession.getProductDao().queryBuilder();

		if(filter != null) {
			builder = builder.a(filter.getWhereCondition(builder));
		}

		builder = builder.a(ProductDao$Properties.Weight).a(limit);

		return builder.b();
	}

	public DaoSession getSession() {
		return mSession;
	}

	public <T> long insert(T entity) {
		return mSession.insert(entity);
	}
	
	public <T> long insertOrReplace(T entity) {
		return mSession.insertOrReplace(entity);
	}

	public boolean isOpen() {
		return mMaster != null && mMaster.getDatabase().isOpen();
	}
	
	public <T, K> T load(Class<T> class1, K key) {
		return mSession.load(class1, key);
	}
	
	public <T, K> List<T> loadAll(Class<T> class1) {
		return mSession.loadAll(class1);
	}

	/**
	 * Replaces only the session. mMaster is untouched, so isOpen and disconnect still refer to the
	 * database opened by connect.
	 */
	public void setSession(DaoSession session) {
		mSession = session;
	}

	public <T> void update(T entity) {
		mSession.update(entity);
	}
	
	/**
	 * insertOrReplaceInTx writes the whole list in one transaction, replacing any rows that have
	 * the same key.
	 */
	public void updateBanners(List<Banner> banners) {
		if(banners != null && banners.size() > 0) {
			mSession.getBannerDao().insertOrReplaceInTx(banners);
		}
	}
	
	public void updateCategories(List<Category> categories) {
		if(categories != null && categories.size() > 0) {
			mSession.getCategoryDao().insertOrReplaceInTx(categories);
		}
	}
	
	/**
	 * Pictures and popularities use updateInTx, so only rows that already exist are changed and
	 * new entities are not inserted.
	 */
	public void updatePictures(List<Picture> pictures) {
		if(pictures != null && pictures.size() > 0) {
			mSession.getPictureDao().updateInTx(pictures);
		}
	}
	
	public void updatePopulatities(List<Popularity> pops) {
		if(pops != null && pops.size() > 0) {
			mSession.getPopularityDao().updateInTx(pops);
		}
	}
	
	/**
	 * A non-null list replaces the whole table: deleteAll runs first, then the insert, as two
	 * separate steps. An empty list therefore leaves the table empty.
	 */
	public void updatePriceShudules(List<PriceSchedule> sc) {
		if(sc != null) {
			mSession.getPriceScheduleDao().deleteAll();
			mSession.getPriceScheduleDao().insertOrReplaceInTx(sc);
		}
	}

	/**
	 * Updates the existing row for this product by its key, and a null product is ignored.
	 */
	public void updateProduct(Product product) {
		if(product != null) {
			mSession.getProductDao().update(product);
		}
	}

	public void updateProducts(List<Product> products) {
		if(products != null && products.size() > 0) {
			mSession.getProductDao().insertOrReplaceInTx(products);
		}
	}
}
