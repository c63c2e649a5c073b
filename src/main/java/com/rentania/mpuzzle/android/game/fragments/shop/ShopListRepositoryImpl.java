/*
 * Builds a shop list snapshot from locally stored market data and publishes it through LiveData,
 * with server update errors on a second stream. loadData(true) registers a listener and asks the
 * market controller for a server update; when that update completes or fails, the listener starts
 * a database read and unregisters itself. loadData(false) starts the database read at once. Each
 * read runs on a new background thread, where it filters featured banners against account and
 * purchase state, fetches the two filtered product lists and reads the ordering preference, then
 * bundles them into one model.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.WorkerThread;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.MarketPreferences;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.ResUtils;

import java.util.Iterator;
import java.util.List;

public class ShopListRepositoryImpl implements ShopListRepository {

    private MarketController mMarketController;
    private DataController mDataController;
    private PremiumAccountStorage mPremiumAccountStorage;

    /**
     * Both streams are filled with postValue from background threads, so observers get values on
     * the main thread; if two posts land before it runs, only the later one is delivered.
     */
    private MutableLiveData<ShopListRepositoryModel> mData = new MutableLiveData<>();
    private MutableLiveData<Throwable> mExceptionData = new MutableLiveData<>();

    /**
     * Works as a one-shot listener: both callbacks end in marketDataUpdated, which unregisters it,
     * so each loadData(true) call serves one server update.
     */
    private MarketController.OnServerUpdateListener mServerUpdateListener = new MarketController.OnServerUpdateListener() {
        @Override
        public void onServerUpdateComplete(MarketController controller) {
            marketDataUpdated();
        }

        @Override
        public void onServerUpdateFail(MarketController controller, Throwable e) {
            // The error is posted before the database read starts, so observers see the failure
            // and then still receive the locally stored data.
            mExceptionData.postValue(e);
            marketDataUpdated();
        }
    };

    public ShopListRepositoryImpl(MarketController marketController) {
        mMarketController = marketController;
        mDataController = DataController.getInstance();
        mPremiumAccountStorage = new PremiumAccountStorage(ResUtils.getInstance().getAppContext());
    }

    @Override
    public LiveData<ShopListRepositoryModel> getData() {
        return mData;
    }

    @Override
    public LiveData<Throwable> getExceptionData() {
        return mExceptionData;
    }

    private void getDataFromDbTask() {

        // Each call starts its own thread, so overlapping loads can finish in any order and the
        // last postValue wins.
        Thread thread = new Thread(()-> {

            ShopListRepositoryModel dataModel = getDataSync();

            mData.postValue(dataModel);
        });

        thread.start();
    }

    @WorkerThread
    private ShopListRepositoryModel getDataSync() {

        List<Featured> featured = getFeatured();

        // Both lists come from the same DataController with different filters; the second one ends
        // up in the model's freeProducts field.
        List<Product> toppackProducts = mDataController.getProducts(ProductsFilterFactory.toppackFilter(mDataController));
        List<Product> freeProducts = mDataController.getProducts(ProductsFilterFactory.shopFilter(mDataController));

        boolean toppackFirst = MarketPreferences.getInstance().getToppackFirst();

        return new ShopListRepositoryModel(featured, toppackProducts, freeProducts, toppackFirst);
    }

    @WorkerThread
    private List<Featured> getFeatured() {
        // cleanFeatureds removes entries from this list in place, so the returned list must
        // support removal through its iterator, or UnsupportedOperationException is thrown.
        List<Featured> featured = mDataController.getFeatured();

        cleanFeatureds(featured);

        return featured;
    }

    @WorkerThread
    private void cleanFeatureds(List<Featured> featured) {
        // The iterator is used so removal during the loop does not throw
        // ConcurrentModificationException. Types not matched below are always kept: for example,
        // with a premium account and no pending like, [fb_like, products_set, an entry of any
        // other type] keeps only the last entry.
        Iterator<Featured> iterator = featured.iterator();
        while(iterator.hasNext()) {
            Featured f = iterator.next();
            switch (f.type) {
                case "fb_like":
                    // The like banner stays only while AccountManager reports that the like is
                    // still needed.
                    if(!AccountManager.getInstance().needSnowFacebookLike()) {
                        iterator.remove();
                    }
                    break;
                case "limited_time_offer":
                    //hide offers banner if there are no timed offers
                    if(!hasTimeOfferProducts()) {
                        iterator.remove();
                    }
                    break;
                case "products_set":
                    Long bundleId = f.getBundleId();

                    // Bundle banners are dropped for premium accounts before the id is checked;
                    // otherwise a banner survives only with a non-null bundle id, a bundle that
                    // DataController finds, and a bundle not yet purchased.
                    if(mPremiumAccountStorage.hasPremiumAccount()) {
                        iterator.remove();
                        break;
                    }

                    if(bundleId == null) {
                        iterator.remove();
                        break;
                    }

                    ProductBundle bundle = mDataController.getBundle(bundleId);
                    if(bundle == null || bundle.isPurchased()) {
                        iterator.remove();
                        break;
                    }

                    break;
            }
        }
    }

    @WorkerThread
    private boolean hasTimeOfferProducts() {
        // True when at least one discounted product exists; an empty discount list removes the
        // limited-time banner.
        return !mDataController.getProductsDiscount().isEmpty();
    }


    @Override
    public void loadData(boolean isFirstShow) {
        if(isFirstShow) {
            //update from server, data is loaded from db when the update ends
            mMarketController.registerServerUpdateListener(mServerUpdateListener);
            mMarketController.updateFromServerIfNeed();
        } else {
            //just load data from db
            getDataFromDbTask();
        }
    }

    /**
     * Reached on both server success and failure; it starts the database read and then
     * unregisters, so later server updates trigger no load until loadData(true) registers again.
     */
    private void marketDataUpdated() {
        getDataFromDbTask();
        mMarketController.unregisterServerUpdateListener(mServerUpdateListener);
    }
}
