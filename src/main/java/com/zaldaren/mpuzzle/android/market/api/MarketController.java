/*
 * Keeps the local shop catalogue in step with the API server and hands its contents to UI
 * listeners. updateFromServer fetches a snapshot and writes it into the DataController database
 * and MarketPreferences, then tells server-update listeners how it went. update reads categories,
 * banners and featured items back from that database and pushes them to category and feature
 * listeners. open connects the database when it is not yet connected, and every read here goes
 * through that same DataController. The listener lists are shared between the register/unregister
 * methods and the notification loops.
 */
package com.zaldaren.mpuzzle.android.market.api;

import android.content.Context;
import android.util.Log;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.android.market.api.data.Banner;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.data.Picture;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.market.api.filters.FilterFactory;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.market.api.responses.ProductResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.ShopProductsReponse;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MarketController {
	/**
	 * Target size of the featured list that update builds; feature banners come first and products
	 * fill any remaining slots.
	 */
	private static final int DEFAULT_FETURE_COUNT = 10;

	/**
	 * Plain LinkedLists, so the same listener can be added twice and is then called twice; remove
	 * drops only the first match.
	 */
	private List<OnUpdateCategoryListener> mUpdateCategoryListeners = new LinkedList<OnUpdateCategoryListener>();
	private List<OnUpdateFuturesListener> mUpdateFuturesListeners = new LinkedList<OnUpdateFuturesListener>();

	private final ApiServerConnector mServerConnector;
	MarketPreferences mMarketPrefernces;
	final DataController mDataController;

	private IBillingSystem mBillingSystem;
	/**
	 * Built once from the context and used only by update to pick products that top up the
	 * featured list.
	 */
	private ProductFilter mExcludeDownloadedFilter;
	private int mMinFetureCount = DEFAULT_FETURE_COUNT;

	public MarketController(Context context, IBillingSystem billingSystem) {
		mBillingSystem = billingSystem;
		mServerConnector = new ApiServerConnector(context);
		mDataController = new DataController(context);
		mMarketPrefernces = new MarketPreferences(context);
		mExcludeDownloadedFilter = FilterFactory.excludeDownloaded(context);
	}

	/**
	 * @return the billingSystem
	 */
	public IBillingSystem getBillingSystem() {
		return mBillingSystem;
	}

	public List<Product> getFeturedProducts(int count, ProductFilter filter) {
		List<Product> resutl = mDataController.getProducts(filter, count);
		return resutl;
	}

	public Product getProductFromCode(String productCode) {
		Product product = mDataController.getSession().getProductDao().load(productCode);
		return product;
	}

	/**
	 * Any exception from connect is logged and not rethrown, so callers get no signal that the
	 * database failed to open.
	 */
	public void open() {
		try {
			if (!mDataController.isOpen()) {
				mDataController.connect();
			}
		} catch (Exception e) {
			Log.e("Database exceprion", e.toString());
		}
	}

	/**
	 * Returns the List.add result; these listeners receive the merged banner-and-product list from
	 * update.
	 */
	public boolean registerBannerListener(OnUpdateFuturesListener listener) {
		return mUpdateFuturesListeners.add(listener);
	}

	public boolean registerCategoryListener(OnUpdateCategoryListener listener) {
		return mUpdateCategoryListeners.add(listener);
	}

	List<OnServerUpdateListener> mServerUpdateListeners = new LinkedList<OnServerUpdateListener>();

	public boolean registerServerUpdateListener(OnServerUpdateListener listener) {
		return mServerUpdateListeners.add(listener);
	}

	/**
	 * Answers without a request when the product already holds as many pictures as its picture
	 * count. For example, a count of 3 with 1 loaded picture triggers a server call. The listener
	 * then gets the server's Product rather than the one passed in.
	 */
	public void requestUpdateProduct(final Product product,
			final OnUpdateProductListener listener) {
		List<Picture> pictures = product.getPictures();
		if (pictures.size() == product.getPictureCount()) {
			listener.onUpdateProductInfo(product, pictures);
		} else {
			mServerConnector.postGetProduct(product.getCode(),
					new OnJsonObjectResponseListener<ProductResponse>() {

						@Override
						public void onError() {

						}

						@Override
						public void onResponse(ProductResponse reponse) {
							List<Picture> pictures = reponse.getPictures();
							Product product = reponse.getProduct();
							// The fetched pictures are stored in the database before the listener
							// is called.
							mDataController.updatePictures(pictures);
							listener.onUpdateProductInfo(product, pictures);

						}

						@Override
						public void onStartRequest() {

						}
					});
		}
	}

	/**
	 * Builds a Category around the filter and the current session and gives it type -1 instead of
	 * a server category type.
	 */
	public Category search(ProductFilter filter) {
		Category category = new Category(filter, mDataController.getSession());
		category.setType(-1);
		return category;
	}

	public void setBillingSystem(IBillingSystem billingSystem) {
		mBillingSystem = billingSystem;
	}

	public boolean unregisterBannerListener(OnUpdateFuturesListener listener) {
		return mUpdateFuturesListeners.remove(listener);
	}

	public boolean unregisterCategoryListener(OnUpdateCategoryListener listener) {
		return mUpdateCategoryListeners.remove(listener);
	}

	public boolean unregisterServerUpdateListener(OnServerUpdateListener listener) {
		return mServerUpdateListeners.remove(listener);
	}

	public void update() {
		Logger.d("update from Database");

		// Phase one: each category listener gets every category plus only the banners not marked
		// as features.
		List<Category> categorys = mDataController.getCategories();
		List<Banner> banner = mDataController.getNoFuturesBanners();
		for (OnUpdateCategoryListener listener : mUpdateCategoryListeners) {
			listener.onUpdateCategories(categorys, banner);
		}

		List<Feature> fetureds = new ArrayList<Feature>(mMinFetureCount);
		List<Banner> fetureBanners = mDataController.getFuturesBanners();
		fetureds.addAll(fetureBanners);

		// Products fill only the gap. With a target of 10 and 4 feature banners, 6 products are
		// requested. With 10 or more banners, no products are added and the list keeps every
		// banner.
		if (fetureBanners.size() < mMinFetureCount) {
			int countProducts = mMinFetureCount - fetureBanners.size();
			List<Product> products = mDataController.getProducts(
					mExcludeDownloadedFilter, countProducts);
			fetureds.addAll(products);
		}

		for (OnUpdateFuturesListener listener : mUpdateFuturesListeners) {
			listener.onUpdateFeatures(fetureds);
		}
	}

	public void updateFromServer() {
		Logger.d("Refresh");
		// The request starts at 0 and carries the stored popularity revision, which
		// MarketPreferences loads from disk in its constructor.
		mServerConnector.getShopProducts(0,
				MarketPreferences.getPopularityRevison(),
				new OnJsonObjectResponseListener<ShopProductsReponse>() {
					// Local Unix seconds at request start; it stays 0 until onStartRequest runs.
					long mCurrentTime = 0;

					@Override
					public void onError() {
						for (OnServerUpdateListener listener : mServerUpdateListeners) {
							listener.onServerUpdateFail(MarketController.this);
						}
					}

					@Override
					public void onResponse(ShopProductsReponse reponse) {
						Logger.d("response");

						// The stored clock offset is the server time minus the local time recorded
						// at request start.
						mMarketPrefernces.saveServerTime(
								reponse.getServerUnixTime(), mCurrentTime);
						mDataController.updateCategories(reponse
								.getCategories());
						mDataController.updateBanners(reponse.getBanners());
						mDataController.updateProducts(reponse.getProducts());
						mDataController.updatePopulatities(reponse
								.getPopulatities());
						mDataController.updatePriceShudules(reponse
								.getPriceSchedules());
						// Revisions are saved only after every table is written. If an update
						// throws first, the old revisions stay for the next request.
						mMarketPrefernces.saveRevisons(
								reponse.getWebShopRevison(),
								reponse.getPopularityRevison());
						for (OnServerUpdateListener listener : mServerUpdateListeners) {
							listener.onServerUpdateComplite(MarketController.this);
						}

					}

					@Override
					public void onStartRequest() {
						mCurrentTime = System.currentTimeMillis() / 1000;
					}
				}, ShopProductsReponse.class);
	}

	public interface OnServerUpdateListener {
		void onServerUpdateComplite(MarketController market);
		void onServerUpdateFail(MarketController market);
	}

	public interface OnUpdateCategoryListener {

		void onUpdateCategories(List<Category> categories, List<Banner> banners);

	}

	public interface OnUpdateFuturesListener {

		/**
		 * Called during updating feturer products
		 * 
		 * @param fetures
		 */
		void onUpdateFeatures(List<Feature> fetures);
	}

	public interface OnUpdateProductListener {
		void onUpdateProductInfo(Product product, List<Picture> pictures);
	}
}
