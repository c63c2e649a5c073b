/*
 * Shows the account's restorable puzzle packages in a list under a scrolling header. When nothing
 * is loaded yet, showPackages shows a busy indicator and an empty adapter, then asks the market
 * controller to refresh from the server. After that it gathers package codes from three sources:
 * installed external packages, billing purchases and, when the session can log in, the server's
 * installed-product list. Codes are resolved against the local product database first, and codes
 * still missing are fetched from the server. Bundled asset packages are then appended and the list
 * is sorted, and the next showPackages call builds the real adapter. Server replies arrive through
 * @Subscribe handlers, which act only when the event's ticket matches mTicket, the single request
 * being awaited.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ListViewCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.legacy.InstalledProductsParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.ProductsCodesParamsBuilder;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.InstalledProductIdListEvent;
import com.rentania.mpuzzle.android.api.events.ProductListEvent;
import com.rentania.mpuzzle.android.api.model.legacy.shop.Product;
import com.rentania.mpuzzle.android.billing.IBillingSystem;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.api.filters.products.IncludeProducts;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.user.AccountManager;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FragmentAccountPackages extends FragmentAccountTab implements SimpleBroadcastReceiver.OnReceiveListener, FacebookHelper.StateListener {

    /**
     * Set in onAttach and cleared in onDetach; finishUpdate checks it for null before continuing a
     * load.
     */
    protected MainActivity mActivity;
    protected ListView mListView;
    /**
     * Rows for the adapter, filled from the database, the server and the assets;
     * startLoadProductList replaces it with a new empty list on every load.
     */
    protected List<Product> mProductList;
    /**
     * Category id given to products built from bundled asset packages in addAssetsData.
     */
    public final static String INTERNAL_CATEGORY_ID = "0-internal-category";

    /**
     * Ticket of the one server request currently awaited; events carrying another ticket are
     * ignored, and a login state change clears it so late replies are dropped.
     */
    private RequestTicket mTicket;
    private AccountListAdapter mPackageListAdapter = null;
    private BroadcastReceiver mBroadcastReceiver = null;
    /**
     * Becomes true only in finishLoadProducts; showPackages uses it to choose between building the
     * list and starting a load, and the restore button and login changes set it back to false.
     */
    private boolean mPackageLoaded = false;
    /**
     * Replaced in loadCodes with installed external package ids; addAssetsData then appends
     * visible internal ids to the same collection.
     */
    protected Collection<String> mLocalCodes = new ArrayList<>();

    /**
     * Reports to the base class whether the list is being moved by the user (any state but idle),
     * and pushes the header offset on every scroll.
     */
    protected AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    setIsManualScroll(false);
                    break;
                default:
                    setIsManualScroll(true);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            FragmentAccountPackages.this.headerScrollUpdated();
        }
    };

    /**
     * The header height travels in the fragment arguments under "header_height".
     */
    public static FragmentAccountPackages newInstance(int headerHeight) {
        Bundle bundle = new Bundle();
        bundle.putInt("header_height", headerHeight);

        FragmentAccountPackages f = new FragmentAccountPackages();
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host activity is not a MainActivity.
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once; onResume registers it and onPause unregisters it, so broadcasts reach the
        // adapter only while resumed.
        mBroadcastReceiver = new SimpleBroadcastReceiver(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ListView) view.findViewById(R.id.account_list);
        // The header is added before any adapter is set on the list.
        mListView.addHeaderView(mHeaderPaddingView);

        // Paired with removeFbStateListener in onDestroyView.
        mActivity.addFbStateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBroadcastReceiver != null) {
            mActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        clearPackagesAdapter();

        mActivity.removeFbStateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
    }

    @Override
    public View createHeaderPaddingView() {
        // The restore-button layout wraps the base padding view, inserted at index 0 so the
        // padding sits above the button.
        ViewGroup view = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.account_restore_btn, null);
        view.addView(super.createHeaderPaddingView(), 0);
        view.findViewById(R.id.account_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MusicManager.playClick();
                // Restore re-queries billing; on success or error updatePackages clears the loaded
                // flag and reruns updateUi, which restarts the whole load.
                showIndicator();
                updatePackages();
            }
        });
        return view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is only logged; the whole intent goes to the adapter.
        Object id = intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
        Log.v("AccountFragment", "Receive " + id + " Action " + intent.getAction());

        if (mPackageListAdapter != null) {
            mPackageListAdapter.onReceive(intent);
        }
    }

    protected void showPackages() {
        if (mPackageLoaded) {
            // The previous adapter is cleared before a new one replaces it.
            clearPackagesAdapter();

            mPackageListAdapter = getPackagesAdapter();
            mListView.setAdapter(mPackageListAdapter);
            // Posted so the correction runs after the list lays out with the new adapter; a header
            // translated by -120 scrolls the list by 120 to stay aligned, and the scroll listener
            // is attached only after this correction.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    ListViewCompat.scrollListBy(mListView, (int) -mOffsetListener.getHeaderTranslationY());
                    mListView.setOnScrollListener(mOnScrollListener);
                }
            });
            showContent();
        } else {
            showIndicator();
            // An empty adapter keeps stale rows hidden while the load runs.
            mListView.setAdapter(getEmptyAdapter());
            updateDb();
        }
    }

    /**
     * While the padding view is visible the offset is its top plus the header height, so a top of
     * -50 with a height of 200 gives 150; once it scrolls out of view the offset is 0.
     */
    protected void headerScrollUpdated() {
        if (mHeaderPaddingView.isShown()) {
            int value = mHeaderPaddingView.getTop() + mHeaderHeight;
            headerScrollUpdated(value);
        } else {
            final int value = 0;
            headerScrollUpdated(value);
        }
    }

    @Override
    public void fbStateChanged(boolean isLogged) {
        // A login change makes the loaded list and any pending reply invalid; the next updateUi
        // reloads from scratch.
        mPackageLoaded = false;
        mTicket = null;
    }

    private BaseAdapter getEmptyAdapter() {
        return new ArrayAdapter<String>(mActivity, 0, new String[0]);
    }

    private AccountListAdapter getPackagesAdapter() {
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Uses the longer display side so the value is the same in either orientation; 1080x1920
        // gives 1920.
        int screenWidth = Math.max(size.x, size.y);
        return new AccountListAdapter(mActivity, mActivity.getBillingSystem(), screenWidth, mProductList, mLocalCodes);
    }

    private void clearPackagesAdapter() {
        if (mListView != null) {
            ListAdapter adapter = mListView.getAdapter();
            // With header views, ListView wraps its adapter in a HeaderViewListAdapter, so the
            // wrapped one is unwrapped to reach the AccountListAdapter.
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapter instanceof AccountListAdapter) {
                ((AccountListAdapter) adapter).clear();
            }
        }
    }

    private void updatePackages() {
        IBillingSystem billingSystem = mActivity.getBillingSystem();
        billingSystem.requestPurchasedItems(new IBillingSystem.PurchasedItemsListener() {

            @Override
            public void onSuccess(Collection<String> packages) {
                // The callback can arrive after detach, hence the guard; the returned codes are
                // not used here, because loadCodes reads purchases from billing later.
                if (mIsAttached) {
                    mPackageLoaded = false;
                    updateUi();
                }
            }

            @Override
            public void onError() {
                if (mIsAttached) {
                    mPackageLoaded = false;
                    updateUi();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        updateUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_packages;
    }

    @Override
    protected void updateUi() {
        showPackages();
    }

    private void updateDb() {
        // The listener is registered before the update starts, and finishUpdate unregisters it.
        mActivity.getMarketController().registerServerUpdateListener(mOnServerUpdateListener);
        mActivity.getMarketController().updateFromServerIfNeed();
    }

    MarketController.OnServerUpdateListener mOnServerUpdateListener = new MarketController.OnServerUpdateListener() {
        @Override
        public void onServerUpdateComplete(MarketController marketController) {
            finishUpdate(marketController);
        }

        @Override
        public void onServerUpdateFail(MarketController marketController) {
            finishUpdate(marketController);
        }

        // Success and failure both continue into loadCodes, so a failed refresh still loads from
        // local data, unless the activity or view is gone.
        private void finishUpdate(MarketController marketController) {
            if (marketController != null) {
                marketController.unregisterServerUpdateListener(this);
            }
            if (mActivity == null || isViewNotExist())
                return;
            loadCodes();
        }

    };

    private void loadCodes() {
        mLocalCodes = DBPackageInfo.getInstance().getPackageIds(TypePackage.EXTERNAL);
        Session session = Session.getInstance();
        // A session that is logged in or can log in asks the server for installed products,
        // continuing in handleProductIdList; otherwise local and billing codes are merged, with
        // the HashSet dropping duplicates.
        if (session.isLogged() || session.isCanLogin()) {
            InstalledProductsParamsBuilder requestBuilder = new InstalledProductsParamsBuilder();
            mTicket = Client.getInstance(mActivity).executeRequest(Client.RequestType.GET_INSTALLED_PRODUCTS, requestBuilder.build()).getTicket();
        } else {
            Collection<String> purchasedCodes = mActivity.getBillingSystem().getPurchasedItems();
            Set<String> allCodes = new HashSet<String>();
            allCodes.addAll(mLocalCodes);
            allCodes.addAll(purchasedCodes);
            startLoadProductList(allCodes);
        }
    }

    @Subscribe
    public void handleProductIdList(InstalledProductIdListEvent installedProductIdListEvent) {
        if (!installedProductIdListEvent.getTicket().equals(mTicket))
            return;
        mTicket = null;
        Collection<String> allCodes = installedProductIdListEvent.getData();
        // local codes
        Collection<String> onlyLocalCodes = new ArrayList<>(allCodes);
        Collection<String> billingCodes = mActivity.getBillingSystem().getPurchasedItems();
        onlyLocalCodes.addAll(billingCodes);
        onlyLocalCodes.addAll(mLocalCodes);
        // Adding every code and then removing the server's leaves those the server lacks: with
        // server {a,b}, billing {c} and local {a,d} the result is {c,d}. These are sent with
        // ADD_INSTALLED_PRODUCTS and merged into allCodes.
        onlyLocalCodes.removeAll(allCodes);
        if (onlyLocalCodes.size() > 0) {
            ProductsCodesParamsBuilder request = new ProductsCodesParamsBuilder()
                            .addCodes(onlyLocalCodes);
            mClient.executeRequest(Client.RequestType.ADD_INSTALLED_PRODUCTS , request.build()).getTicket();
            allCodes.addAll(onlyLocalCodes);
        }

        // The merged set is both saved and passed to the activity, and also drives the product
        // load.
        AccountManager.getInstance().saveRestoredCodes(allCodes);

        startLoadProductList(allCodes);
        mActivity.productsWasRestored(allCodes);
    }

    private void startLoadProductList(Collection<String> allCodes) {
        // Database matches are added first; only the codes they do not cover are then requested
        // from the server.
        mProductList = new ArrayList<>();
        loadDbProductList(allCodes);
        loadMissingProductsIfNeed(allCodes);
    }

    private void loadDbProductList(Collection<String> codes) {
        // Fetches at most 1000 matching products, marks each price "restored", writes them back,
        // then converts them to the shop Product with the category id as a string.
        IncludeProducts filter = new IncludeProducts(codes.toArray());
        DataController dataController = mActivity.getMarketController().getDataController();
        List<com.rentania.mpuzzle.android.entities.Product> dbProductList = dataController.getProducts(filter, 1000);
        for (com.rentania.mpuzzle.android.entities.Product p : dbProductList) {
            p.setPrice("restored");
        }
        dataController.updateProducts(dbProductList, false);

        List<Product> productList = new ArrayList<>();
        for (com.rentania.mpuzzle.android.entities.Product p: dbProductList){
            Product product = new Product(p.getCode(), String.valueOf(p.getCategoryId()), p.getAddedTime(), p.getName(), p.getBigIconUrl());
            productList.add(product);
        }
        mProductList.addAll(productList);
    }

    private void loadMissingProductsIfNeed(Collection<String> codes) {
        Collection<String> dbCodes = new ArrayList<>();
        for (com.rentania.mpuzzle.android.api.model.legacy.shop.Product product : mProductList) {
            dbCodes.add(product.getCode());
        }
        // At this point mProductList holds only database items, so the difference is the codes the
        // database lacks; if there are none, loading finishes at once without a request.
        List<String> missingCodes = new ArrayList<>(codes);
        missingCodes.removeAll(dbCodes);
        if (missingCodes.size() == 0) {
            finishLoadProducts();
        } else {
            ProductsCodesParamsBuilder request = new ProductsCodesParamsBuilder()
                            .addCodes(missingCodes)
                            .addLang(mActivity.getString(R.string.server_lang));
            mTicket = Client.getInstance(mActivity).executeRequest(Client.RequestType.GET_PRODUCTS, request.build()).getTicket();
        }
    }

    @Subscribe
    public void handleProductList(ProductListEvent productListEvent) {
        if (!productListEvent.getTicket().equals(mTicket))
            return;
        mTicket = null;
        // Server results are appended to the database items gathered earlier.
        List<com.rentania.mpuzzle.android.api.model.legacy.shop.Product> missingProductList = productListEvent.getData();
        mProductList.addAll(missingProductList);
        finishLoadProducts();
    }

    private void finishLoadProducts() {
        // Assets are added before sorting so internal packages are ordered together with the
        // others by Product's natural order.
        addAssetsData();
        Collections.sort(mProductList);
        mPackageLoaded = true;
        updateUi();
    }

    @Subscribe
    public void handleError(ErrorEvent errorEvent) {
        // Reacts only to the failure of the awaited request; mPackageLoaded stays false, so the
        // next updateUi retries the load.
        if(errorEvent != null && errorEvent.getTicket().equals(mTicket)) {
            mTicket = null;
            showContent();
            ToastUtils.LONG.show(mActivity, R.string.no_internet_connection);
        }
    }

    private void addAssetsData() {
        List<Product> productList = new ArrayList<>();
        String imagePrefix = "file:///android_asset/";

        List<PackageInfo> packageInfos = DBPackageInfo.getInstance().getPackageInfos(TypePackage.INTERNAL, true);
        for (PackageInfo packageInfo : packageInfos) {
            String packageInfoID = packageInfo.getPackageId();
            // Hidden packages are still listed but are not counted among the local codes.
            if (!packageInfo.isHidden()) {
                mLocalCodes.add(packageInfoID);
            }
            Product product = new Product(packageInfoID, INTERNAL_CATEGORY_ID,
                    new Date(0), packageInfo.getName(), imagePrefix + packageInfo.getIcon().getPath().replace("icon", "big_icon"));
            productList.add(product);
        }
        mProductList.addAll(productList);
    }

}
