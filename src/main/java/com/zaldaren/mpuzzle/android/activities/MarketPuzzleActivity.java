/*
 * Shop screen: it shows a loading fragment, asks MarketController to refresh from the server, and
 * swaps in the main shop fragment when that refresh completes or fails. Navigation is driven by
 * URL strings passed to onViewPressed, whose scheme selects the home page, a product page, the
 * puzzle selector or an external browser. Actions that need the network are wrapped in an internet
 * availability check. Touch-down events are fanned out to registered listeners before normal
 * dispatch. A premium purchase flips a locked flag and reloads the activity once, and Back either
 * follows the normal stack or jumps to the screen named in the launch intent.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.aj;
import android.support.v4.view.s;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.account.SessionManager;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.MarketController;
import com.zaldaren.mpuzzle.android.market.api.MarketController.OnServerUpdateListener;
import com.zaldaren.mpuzzle.android.market.api.data.Category;
import com.zaldaren.mpuzzle.android.market.api.filters.ProductFilter;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.fragments.MainBarFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.MainShopFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.ProductBarFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.ProductFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.SearchFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.ShopLoadingFragment;
import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.utils.ActivityUtils;
import com.zaldaren.utils.UriUtils;
import com.zaldaren.utils.compatibility.ViewCompatibilityUtils;
import com.zaldaren.utils.image.ImageManager;
import com.zaldaren.utils.network.InternetIsAvailableFlow;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class MarketPuzzleActivity extends BaseLogicActivity implements OnServerUpdateListener, IShopFragmentListener {

    /**
     * Tag used when placing the loading fragment and the main shop fragment in the container.
     */
    public static final String TAG_CONTAINER = "container";
    /**
     * Intent extra naming a pack; when it is present, that pack's product page opens the first
     * time the main fragment is shown.
     */
    public static final String PACK_ID = "packid";

    MarketController mMarketController;
    private Handler mHandler;
    LinearLayout mShopBg = null;
    private ImageManager mPictureImages;
    /**
     * Pending pack id from the launch intent; it is cleared once its product page is requested, so
     * the page is requested only once.
     */
    String mPackId = null;

    private ProductBarFragment mProductBarFragment;
    private SearchFragment mSearchFragment;

    private Collection<com.zaldaren.utils.Handler<MotionEvent>> onTopLayerTouchDownListeners;

    /**
     * The premium flag is read and set under this lock, so the reload in onPremiumAccountBought
     * happens at most once.
     */
    private final Object LOCK_ON_PREMIUM_ACCOUNT_BOUGHT = new Object();
    /**
     * Null until init reads the stored premium state; only a FALSE value lets
     * onPremiumAccountBought reload the screen.
     */
    private Boolean isPremiumAccountBought = null;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        isPremiumAccountBought = PremiumAccountStorage.hasPremiumAccount(this);

        mShopBg = (LinearLayout) findViewById(R.id.shop_bg);
        ViewCompatibilityUtils.setBackground(mShopBg, getResources().getDrawable(R.drawable.shop_background));

        // Created here; dispatchTouchEvent iterates this list on each touch-down.
        onTopLayerTouchDownListeners = new ArrayList<com.zaldaren.utils.Handler<MotionEvent>>();

        // The loading fragment fills the container until a server update callback replaces it
        // through showMainFragment.
        ShopLoadingFragment fragment = new ShopLoadingFragment();
        aj transaction = getSupportFragmentManager().a();
        transaction.b(R.id.status_bar, new MainBarFragment());
        transaction.b(R.id.container, fragment, TAG_CONTAINER);

        transaction.a();

        // The controller is opened and this activity is registered as its listener before
        // updateFromServer, so the completion or failure callback reaches this activity.
        mMarketController = new MarketController(this, getBillingSystem());
        mMarketController.open();

        mPictureImages = new ImageManager(this, "pictures");

        mHandler = new Handler();

        // Each is created once and reused: the search fragment goes into the status bar on the
        // main page, and the product bar fragment on product pages.
        mSearchFragment = new SearchFragment();
        mProductBarFragment = new ProductBarFragment();

        mMarketController.registerServerUpdateListener(this);
        mMarketController.updateFromServer();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mPackId = extras.getString(PACK_ID);
        }
    }

    final void showMainFragment() {
        if (mMarketController != null) {

            MainShopFragment fragment = new MainShopFragment();

            aj transaction = getSupportFragmentManager().a();
            transaction.b(R.id.status_bar, mSearchFragment);
            transaction.b(R.id.container, fragment, TAG_CONTAINER);
            transaction.b();
            mMarketController.registerCategoryListener(fragment);
            mMarketController.registerBannerListener(fragment);

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        mMarketController.update();
                    } catch (Exception ex) {
                    }
                }
            });
        }
        if (mPackId != null) {
            onViewPressed("product://" + mPackId);
            mPackId = null;
        }
    }

    /**
     * This wrapper and the two like it run their action only from InternetIsAvailableFlow's
     * onInternetIsAvailable callback; the flow also receives the no-connection message.
     */
    private void openPuzzleSelectorActivityIfInternetIsAvailable(final String puzzlePath) {
        new InternetIsAvailableFlow(MarketPuzzleActivity.this, R.string.no_internet_connection) {
            @Override
            public void onInternetIsAvailable() {
                openPuzzleSelectorActivity(puzzlePath);
            }
        }.run();
    }

    /**
     * Builds a file from the puzzle URI and records the first puzzle of that external package as
     * local session history with the "ShopMode" source. It then starts the puzzle selector with
     * FLAG_ACTIVITY_CLEAR_TOP, so an existing selector instance is brought forward and the
     * activities above it are finished.
     */
    final void openPuzzleSelectorActivity(String puzzlePath) {
        File file = UriUtils.createFileFromUri(Uri.parse(puzzlePath));
        SessionManager.setLocalHistory(
                (ISessionInfo) PackageFactory.createExternalPackageInfo(getActivity(), file).getPuzzles().get(0),
                "",
                "ShopMode");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(getActivity(), PuzzleSelectorActivity.class);
        startActivity(intent);
    }

    private void openUrlIfInternetIsAvailable(final String url) {
        new InternetIsAvailableFlow(MarketPuzzleActivity.this, R.string.no_internet_connection) {
            @Override
            public void onInternetIsAvailable() {
                openUrl(url);
            }
        }.run();
    }

    private void showProductFragmentIfInternetIsAvailable(final String productId) {
        new InternetIsAvailableFlow(MarketPuzzleActivity.this, R.string.no_internet_connection) {
            @Override
            public void onInternetIsAvailable() {
                showProductFragment(productId);
            }
        }.run();
    }

    final void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(uri);
        startActivity(it);
    }

    /**
     * Shows a product page. A new ProductFragment receives the product id as its "product"
     * argument, plus the shared controller and image manager. The status bar switches to the
     * product bar, and the product id is also passed to the transaction.
     */
    final void showProductFragment(String productId) {

        aj transaction = getSupportFragmentManager().a();

        ProductFragment fragment = new ProductFragment();
        fragment.setShopListener(this);

        Bundle arguments = new Bundle();
        arguments.putString("product", productId);
        fragment.setArguments(arguments);

        fragment.setController(mMarketController);
        fragment.setImages(mPictureImages);

        transaction.b(R.id.status_bar, mProductBarFragment);
        transaction.b(R.id.container, fragment, fragment.getClassTag());
        transaction.a(productId);

        transaction.a();
    }

    @Override
    public void onServerUpdateFail(MarketController controller) {
        Logger.e("update from Server fail");
        showMainFragment();
    }

    @Override
    public void onServerUpdateComplite(MarketController controller) {
        // The work is moved to the UI thread before any fragment is touched; an exception from the
        // fragment change is logged instead of propagating.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    showMainFragment();
                } catch (Exception e) {
                    Log.e("Commit error", e.toString());
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down action is passed to the listeners, and they run before the view hierarchy
        // sees it; every event is still dispatched afterwards.
        if (s.a(ev) == MotionEvent.ACTION_DOWN) {
            notifyOnTopLayerTouchListeners(ev);
        }
        
        return super.dispatchTouchEvent(ev);
    }

    private void notifyOnTopLayerTouchListeners(MotionEvent ev) {
        for (com.zaldaren.utils.Handler<MotionEvent> handler : onTopLayerTouchDownListeners) {
            handler.handle(ev);
        }
    }

    public void addOnTopLayerTouchDownListener(com.zaldaren.utils.Handler<MotionEvent> handler) {
        onTopLayerTouchDownListeners.add(handler);
    }

    @Override
    public void onViewPressed(String url) {
        Uri uri = Uri.parse(url);
        if ("goto".equals(uri.getScheme())) {
            if ("home".equals(uri.getHost())) {
                showMainFragment();
            } else if ("collection".equals(uri.getHost())) {
                showCollection(uri.getQueryParameter("fromProduct"), uri.getQueryParameter("downloadPath"));
            }
        } else if ("product".equals(uri.getScheme())) {
            showProductFragmentIfInternetIsAvailable(uri.getHost());
        } else if ("open".equals(uri.getScheme())) {
            String puzzlePath = url.replace("open:/", "");
            if (puzzlePath != null && puzzlePath.length() > 0) {
                openPuzzleSelectorActivityIfInternetIsAvailable(puzzlePath);
            } else {
                onBackPressed();
            }
        } else {
            openUrlIfInternetIsAvailable(url.replace("url://", ""));
        }
    }

    /**
     * Forwards the download path as an open:/ URL, reusing the open branch of onViewPressed.
     */
    private void showCollection(String fromProduct, String downloadPath) {
        onViewPressed("open:/" + downloadPath);
    }

    @Override
    public Category search(ProductFilter filter) {
        Category category = null;
        if (mMarketController != null) {
            category = mMarketController.search(filter);
        }
        return category;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragments;
    }

    @Override
    public MarketController getMarketController() {
        return mMarketController;
    }

    private void downloadPackages(String... puzzles) {
        if (puzzles != null) {
            for (String puzzle : puzzles) {
                downloadPackagesById(puzzle);
            }
        }
    }

    private void downloadPackageByUrl(String path) {
        downloadPackagesById(path);
    }

    private void downloadPackagesById(String downloadPath) {
        QueueDownloadPackages.newInstance().startDownloadPackageById(downloadPath, this, getBillingSystem());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShopBg.setBackgroundDrawable(null);
        if (mMarketController != null) {
            mMarketController.unregisterServerUpdateListener(this);
            mMarketController = null;
        }

        mShopBg.removeAllViews();
    }

    /**
     * Screen class that the launcher passed as a serializable extra; onBackPressed uses it when
     * the launch was not a normal interaction.
     */
    private Class<?> getScreenFrom() {
        return (Class<?>) getIntent().getSerializableExtra("EXTRA_SCREEN_FROM");
    }

    private boolean isNormalActivityInteraction() {
        return getIntent().getBooleanExtra("EXTRA_NORMAL_ACTIVITY_INTERACTION", false);
    }

    public void onBackToGame() {
        goToScreen(PuzzleSelectorActivity.class);
    }

    @Override
    public void onBackPressed() {
        if (isNormalActivityInteraction()) {
            super.onBackPressed();
        } else {
            goToScreen(getScreenFrom());
        }
    }

    @Override
    public void onPremiumAccountBought() {
        super.onPremiumAccountBought();
        synchronized (LOCK_ON_PREMIUM_ACCOUNT_BOUGHT) {
            if (isPremiumAccountBought == Boolean.FALSE) {
                isPremiumAccountBought = Boolean.TRUE;
                reloadActivity();
            }
        }
    }

    private void reloadActivity() {
        // The reload goes through runOnUiThread, so it can be triggered from the purchase callback
        // whatever thread that callback arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.reloadActivity(MarketPuzzleActivity.this);
            }
        });
    }
}
