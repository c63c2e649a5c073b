/*
 * Loads the data for a shop list screen on a background thread and publishes it through LiveData,
 * with server-refresh errors published on a separate LiveData. loadData either reads local data at
 * once, or first registers a listener and asks the market controller to refresh from the server.
 * Both the success and the failure callbacks then read local data and unregister the listener.
 * Before publishing, featured entries are pruned by discount availability, the Facebook-like flag,
 * premium or subscription status and bundle purchase state.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ProductBundle;
import com.rentania.mpuzzle.android.entities.bd.shop.featured.Featured;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.MarketPreferences;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.utils.error.Error;
import com.rentania.utils.error.ErrorType;

import java.util.Iterator;
import java.util.List;

public class ShopListRepositoryImpl implements ShopListRepository {
    private MutableLiveData<ShopListRepositoryModel> mData = new MutableLiveData<>();
    private MutableLiveData<Error> mExceptionData = new MutableLiveData<>();

    private DataController mDataController;
    private MarketController mMarketController;

    /**
     * On failure the error is posted first and the local read still runs, so the screen gets the
     * cached data together with the error.
     */
    private MarketController.OnServerUpdateListener mServerUpdateListener = new MarketController.OnServerUpdateListener() {
        @Override
        public void onServerUpdateComplete(MarketController controller) {
            marketDataUpdated();
        }

        @Override
        public void onServerUpdateFail(MarketController controller, Throwable ex) {
            mExceptionData.postValue(new Error(ex, ErrorType.GET_ALL_PRODUCTS));

            marketDataUpdated();
        }
    };

    public ShopListRepositoryImpl(MarketController marketController) {
        mMarketController = marketController;
        mDataController = DataController.getInstance();
    }

    public LiveData<ShopListRepositoryModel> getData() {
        return mData;
    }

    public LiveData<Error> getExceptionData() {
        return mExceptionData;
    }

    /**
     * Each call starts a new thread. postValue hands the result to observers on the main thread,
     * and if two results are posted before it runs, only the last one is delivered.
     */
    private void getDataFromDbTask() {

        new Thread(() -> {
            ShopListRepositoryModel model = getDataSync();
            mData.postValue(model);
        }).start();
    }

    @WorkerThread
    private ShopListRepositoryModel getDataSync() {
        // The model holds featured entries, toppack-filtered products, shop-filtered products and
        // the toppack-first preference, in the order the model constructor expects.
        List<Featured> featureds = getFeatured();
        List<Product> toppackProducts = mDataController.getProducts(ProductsFilterFactory.toppackFilter(mDataController));
        List<Product> freeProducts = mDataController.getProducts(ProductsFilterFactory.shopFilter(mDataController));
        boolean toppackFirst = MarketPreferences.getInstance().getToppackFirst();
        return new ShopListRepositoryModel(featureds,toppackProducts,freeProducts,toppackFirst);
    }

    @WorkerThread
    private List<Featured> getFeatured() {
        List<Featured> featureds = mDataController.getFeatured();
        cleanFeatureds(featureds);
        return featureds;
    }

    @WorkerThread
    private void cleanFeatureds(List<Featured> featureds) {
        // An explicit iterator is used so entries can be removed while looping; removing through
        // the list inside a for-each would throw ConcurrentModificationException. Types without a
        // case here are always kept.
        for (Iterator<Featured> iterator = featureds.iterator(); iterator.hasNext(); ) {
            Featured featured = iterator.next();
            Featured.Type type = Featured.Type.getTypeByName(featured.type);

            switch (type){
                case TIME_OFFER:
                    if (!hasTimeOfferProducts()) {
                        iterator.remove();
                    }
                    break;
                case FACEBOOK:
                    if (!AccountManager.getInstance().needShowFacebookLike()) {
                        iterator.remove();
                    }
                    break;
                case PRODUCT_SET:
                    Long bundleId = featured.getBundleId();
                    // A product-set entry survives only when there is no premium account and no
                    // active subscription, the bundle id is present, and the bundle exists and is
                    // not purchased. Any other combination drops it.
                    boolean premiumShow = PremiumAccountStorage.getInstance().hasPremiumAccount() || SubscribeManager.getInstance().isSubscribeActive();
                    if (premiumShow) {
                        iterator.remove();
                    } else if (bundleId == null) {
                        iterator.remove();
                    } else {
                        ProductBundle bundle = mDataController.getBundle(bundleId);
                        if (bundle == null || bundle.isPurchased()) {
                            iterator.remove();
                        }
                    }
                    break;
                case UNLIM_SUBSCRIPTION:
                    if (SubscribeManager.getInstance().isSubscribeActive()) {
                        iterator.remove();
                    }
                    break;
            }
        }
    }

    @WorkerThread
    private boolean hasTimeOfferProducts() {
        // A time-offer banner is kept only while at least one discounted product exists.
        List<Product> products = mDataController.getProductsDiscount();
        return !products.isEmpty();
    }

    public void loadData(boolean updateFromServer) {
        if (updateFromServer) {
            // The listener is registered before the update is requested so that a completion
            // reported during that call is still received.
            mMarketController.registerServerUpdateListener(mServerUpdateListener);
            mMarketController.updateFromServerIfNeed();
        } else {
            getDataFromDbTask();
        }
    }

    /**
     * Shared by both callbacks. It unregisters the listener so a later refresh triggered elsewhere
     * does not reload this list again.
     */
    private void marketDataUpdated() {
        getDataFromDbTask();
        mMarketController.unregisterServerUpdateListener(mServerUpdateListener);
    }
}
