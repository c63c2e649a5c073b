/*
 * Loads shop lists and publishes each result with postValue on one LiveData, with failures on a
 * second. Category, wish list and purchased lists are read from the DataController, each on a new
 * thread. Search goes through the MarketController with a Retrofit callback that drops packages
 * already in the package database. Restoring purchases runs as a chain: a billing query, then
 * installed-product codes from the server when a session is possible, then a merge with locally
 * saved codes, then marking all of them restored, then fetching unknown codes as hidden products,
 * and finally reposting the purchased list.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestListener;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.legacy.InstalledProductsParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.ProductsCodesParamsBuilder;
import com.rentania.mpuzzle.android.api.events.BaseEvent;
import com.rentania.mpuzzle.android.api.events.BriefProductsEvent;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.BriefProduct;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.entities.Category;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.PurchasedState;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeProducts;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludePurchased;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeRestored;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductFilter;
import com.rentania.mpuzzle.android.market.api.filters.products.ProductsFilterFactory;
import com.rentania.mpuzzle.android.market.api.responses.ShopSearchProductsResponse;
import com.rentania.mpuzzle.android.market.helpers.ProductConverter;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.android.user.FavoriteManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.ResUtils;
import com.rentania.utils.error.Error;
import com.rentania.utils.error.ErrorType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCategoryRepositoryImpl implements ShopCategoryRepository {
    /**
     * Shared by every load method, so a later post replaces an earlier one; with postValue, only
     * the last of several quick posts may be delivered.
     */
    private MutableLiveData<ShopCategoryModel> mData;
    private MutableLiveData<Error> mExceptionData;

    private MarketController mMarketController;
    private DataController mDataController;

    private IBillingSystem mBillingSystem;

    private Context appContext;

    public ShopCategoryRepositoryImpl(MarketController marketController, DataController dataController,
                                      IBillingSystem billingSystem) {
        mData = new MutableLiveData<>();
        mExceptionData = new MutableLiveData<>();

        mMarketController = marketController;
        mDataController = dataController;
        mBillingSystem = billingSystem;

        // Kept for the server language string used in loadDeletedProducts.
        appContext = ResUtils.getInstance().getAppContext();
    }

    @Override
    public LiveData<ShopCategoryModel> getData() {
        return mData;
    }

    @Override
    public LiveData<Error> getExceptionData() {
        return mExceptionData;
    }

    @Override
    public void getCategoryProducts(int categoryId) {
        // Each call starts its own thread with no cancellation, so overlapping calls post in
        // whatever order they finish.
        new Thread(() -> {
            List<Product> products = new ArrayList<>();
            ProductFilter filter = ProductsFilterFactory.excludeNotVisibleAndDownloaded();
            Category category = mDataController.getCategory(categoryId, filter);
            String categoryImage = null;
            String categoryName = null;
            // An unknown category id still posts a model, with an empty list and a null image and
            // name.
            if (category != null) {
                // category 26 lists discounted products
                if (categoryId == 26) {
                    products = mDataController.getProductsDiscount();
                }
                else {
                    products = category.getProducts();
                }
                categoryImage = category.getLocalizedImageUrl();
                categoryName = category.getLocalizedName();
            }
            mData.postValue(new ShopCategoryModel(products, categoryImage, categoryName));
        }).start();
    }

    @Override
    public void getWishProducts() {
        new Thread(() -> {
            // The saved favourites become an include filter, so only those products are read.
            IncludeProducts filter = new IncludeProducts(FavoriteManager.getInstance().getFavorites());
            List<Product> products = mDataController.getProducts(filter);
            mData.postValue(new ShopCategoryModel(products));
        }).start();
    }

    @Override
    public void getPurchasedProducts() {
        new Thread(() -> {
            // Builds three queries: downloaded products, products that are purchased but not
            // downloaded, and products that are restored but not downloaded.
            ProductFilter filter = ProductsFilterFactory.includeDownloaded();
            List<Product> downloaded = mDataController.getProducts(filter);

            filter = ProductsFilterFactory.and(
                    ProductsFilterFactory.excludeDownloaded(),
                    new IncludePurchased()
            );

            List<Product> purchased = mDataController.getProducts(filter);
            filter = ProductsFilterFactory.and(
                    ProductsFilterFactory.excludeDownloaded(),
                    new IncludeRestored()
            );
            List<Product> restored = mDataController.getProducts(filter);

            List<PackageInfo> localProducts = getAssetProducts();
            mData.postValue(new ShopCategoryModelPurchases(downloaded, purchased, restored, localProducts));
        }).start();
    }

    @WorkerThread
    private List<PackageInfo> getAssetProducts() {
        // Reads from the database, so it must stay off the main thread; its only caller is the
        // thread in getPurchasedProducts.
        return DBPackageInfo.getInstance().getPackageInfos(TypePackage.INTERNAL,true);
    }

    @Override
    public void findProducts(String text) {
        // Unlike the other loads, this starts no thread itself; its result arrives through
        // mSearchCallback.
        mMarketController.findProducts(text, mSearchCallback);
    }

    private Callback<ShopSearchProductsResponse> mSearchCallback = new Callback<ShopSearchProductsResponse>() {
        @Override
        public void onResponse(Call<ShopSearchProductsResponse> call, Response<ShopSearchProductsResponse> response) {
            // A cancelled call posts nothing, not even an error.
            if (!call.isCanceled()) {
                List<Product> products = getProducts(response);
                // Filters the list in place, so the list taken from the response body is modified.
                removeDownloaded(products);
                // Found products are written to the data controller so that later local reads know
                // them; an empty result skips the write.
                if (!products.isEmpty()) {
                    mDataController.updateProducts(products, false);
                }
                mData.postValue(new ShopCategoryModel(products));
            }
        }

        @Override
        public void onFailure(Call<ShopSearchProductsResponse> call, Throwable t) {
            mExceptionData.postValue(new Error(t, ErrorType.GET_SHOP_SEARCH_PRODUCTS));
        }

        private List<Product> getProducts(Response<ShopSearchProductsResponse> response) {
            List<Product> products = new ArrayList<>();
            ShopSearchProductsResponse shopResponse = response.body();
            // A null body, as Retrofit gives for an unsuccessful HTTP status, becomes an empty
            // list, so the screen shows an empty result and no error.
            if (shopResponse != null) {
                products = shopResponse.getProducts();
            }
            return products;
        }
    };

    private void removeDownloaded(List<Product> products) {
        Iterator<Product> iterator = products.iterator();
        DBPackageInfo db = DBPackageInfo.getInstance();
        while (iterator.hasNext()) {
            Product product = iterator.next();
            // Makes one database lookup per product, keyed by its code.
            if (db.isPackageExist(product.getCode())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void requestPurchasedItems() {
        // Starts the restore chain; every step after this runs from callbacks.
        mBillingSystem.requestPurchasedItems(new RequestPurchasedItems());
    }

    private class RequestPurchasedItems implements IBillingSystem.PurchasedItemsListener {
        @Override
        public void onSuccess(Collection<String> codes) {
            loadServerCodes();
        }

        @Override
        public void onError(Exception e) {
            // A billing failure is reported, but the chain still goes on to fetch the server
            // codes.
            restorePurchaseError(ErrorType.BILLING_REQUEST_PURCHASED_ITEMS);
            loadServerCodes();
        }
    }

    private void loadServerCodes() {
        Session session = Session.getInstance();
        // With no session and no way to log in, the server request is skipped and the merge runs
        // with an empty server list.
        if (!session.isLogged() && !session.isCanLogin()) {
            serverCodesLoaded(Collections.emptyList());
        }
        else {
            InstalledProductsParamsBuilder builder = new InstalledProductsParamsBuilder();
            Client.getInstance().executeRequest(RequestType.GET_INSTALLED_PRODUCTS,
                    builder.build(), new RequestListener() {
                        @Override
                        public void onRequestSuccess(BaseEvent baseEvent) {
                            // An unexpected event type stops the chain here, so no purchased list
                            // is posted.
                            if (!(baseEvent instanceof InstalledProductIdListEvent)) {
                                return;
                            }
                            List<String> codes = ((InstalledProductIdListEvent) baseEvent).getData();
                            serverCodesLoaded(codes);
                        }

                        @Override
                        public void onRequestFailed(BaseEvent baseEvent) {
                            restorePurchaseError(ErrorType.GET_INSTALLED_PRODUCTS);
                            serverCodesLoaded(Collections.emptyList());
                        }
                    });
        }
    }

    private void serverCodesLoaded(List<String> serverCodes) {
        // Merges three code sources into a set, which removes duplicates. For example, saved {a,
        // b}, billing {b} and server {c} give {a, b, c}.
        List<String> savedTypePackages = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
        Collection<String> savedMarketCodes = mBillingSystem.getPurchasedItems();

        Set<String> set = new HashSet<>();
        set.addAll(savedTypePackages);
        set.addAll(savedMarketCodes);
        set.addAll(serverCodes);

        AccountManager.getInstance().saveRestoredCodes(set);

        List<PurchasedState> states = new ArrayList<>();
        for (String code : set) {
            states.add(new PurchasedState(code, PurchasedState.PurchaseType.RESTORED));
        }
        // Every merged code is stored as RESTORED, including codes that came only from the local
        // database.
        mDataController.savePurchasedState(states);

        List<String> categoryCodes = new ArrayList<>();
        // Collects the codes of the products the data controller returns for a null filter.
        Collection<Product> products = mDataController.getProducts(null);
        for (Product product : products) {
            categoryCodes.add(product.getCode());
        }

        List<String> codesFromRestore = new ArrayList<>();
        codesFromRestore.addAll(set);
        // Keeps only the codes with no local product. For example, merged {a, b, c} and local {a,
        // b} leave [c] to fetch.
        codesFromRestore.removeAll(categoryCodes);
        // Runs even when the list is empty, so the request is still sent.
        loadDeletedProducts(codesFromRestore);
    }

    private void loadDeletedProducts(List<String> packagesIdFromOtherUser) {
        ProductsCodesParamsBuilder builder = new ProductsCodesParamsBuilder();
        // The language sent to the server comes from the app's server_lang string resource.
        builder.addCodes(packagesIdFromOtherUser).addLang(appContext.getString(R.string.server_lang));
        Client.getInstance().executeRequest(RequestType.GET_BRIEF_PRODUCTS, builder.build(), new RequestListener() {
            @Override
            public void onRequestSuccess(BaseEvent baseEvent) {
                if (!(baseEvent instanceof BriefProductsEvent)) {
                    return;
                }
                processResponseGetProducts((BriefProductsEvent) baseEvent);
                // Success and failure both end by reposting the purchased list; only a wrong event
                // type ends the chain silently.
                onFinishLoadDeletedPacks();
            }

            @Override
            public void onRequestFailed(BaseEvent baseEvent) {
                restorePurchaseError(ErrorType.GET_DELETED_PRODUCTS);
                onFinishLoadDeletedPacks();
            }
        });
    }

    private void restorePurchaseError(ErrorType type) {
        mExceptionData.postValue(new Error(new RestorePurchasesError(), type));
    }

    private void processResponseGetProducts(BriefProductsEvent event) {
        List<BriefProduct> dataProducts = event.getData();
        List<Product> productListLoad = new ArrayList<>();
        for (BriefProduct briefProduct : dataProducts) {
            Product product = ProductConverter.convert(briefProduct);
            // Fetched products are stored hidden, so the excludeNotVisibleAndDownloaded filter in
            // getCategoryProducts keeps them out of category lists.
            product.setIsVisible(false);
            productListLoad.add(product);
        }
        mDataController.updateProducts(productListLoad, false);
    }

    private void onFinishLoadDeletedPacks() {
        // Reads the purchased lists again so that the newly restored products appear.
        getPurchasedProducts();
    }

    /**
     * A marker throwable for the errors of each restore step; the ErrorType passed with it tells
     * the steps apart.
     */
    public static class RestorePurchasesError extends Throwable {}
}
