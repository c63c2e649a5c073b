/*
 * Shows one puzzle pack with its name, picture count, cover icon, a two-row horizontal grid of its
 * pictures, a favourites toggle, and buttons to get the pack for money, for coins, for free or by
 * restore. onViewCreated looks the pack up by code in the market controller. If the pack or its
 * picture list is missing, loadData requests them and initUi fills the views when
 * onUpdateProductComplete arrives. Purchases end in DownloadManager.prepareDownloadPackage, either
 * straight away with the billing system or after a coins or restore request whose ticket is
 * matched in the Otto handlers. Download broadcasts filtered by pack code move mState between NONE
 * and DOWNLOAD; DOWNLOAD hides the list, plays the box animation and moves back after a delay, and
 * mState survives recreation through the saved instance state.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.logging.FileLogger;
import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.IBuildDecorator;
import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.PackForCoinsEvent;
import com.rentania.mpuzzle.android.billing.BaseBillingSystem;
import com.rentania.mpuzzle.android.billing.goldpack.GoldPackIds;
import com.rentania.mpuzzle.android.entities.Picture;
import com.rentania.mpuzzle.android.entities.PriceSchedule;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.ShopPrice;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.InfoDialogFragment;
import com.rentania.mpuzzle.android.market.api.MarketController;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackagePreparer;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.user.FavoriteManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.widget.LinkUrlMovementMethod;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.CommonPreferences;
import com.rentania.utils.InternetFlow;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.StringUtils;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.server.ServerUtils;
import com.rentania.utils.server.UriBuilder;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Receives product updates from the market controller, download broadcasts through
 * SimpleBroadcastReceiver, and link clicks from LinkUrlMovementMethod.
 */
public class ProductFragment2 extends LoadableFragment implements MarketController.OnUpdateProductListener,
        SimpleBroadcastReceiver.OnReceiveListener,
        LinkUrlMovementMethod.OnClickLinkListener {

    /**
     * Argument keys written by createBundle and read in onCreate; STATE_KEY is used only for the
     * saved instance state.
     */
    private static final String PACKAGE_ID_KEY = "package_id_key";
    private static final String STATE_KEY = "state_key";
    private static final String FROM_SHOP_KEY = "from_shop_key";
    private static final String ALLOW_FB_KEY = "fb_key";
    private static final String PLACE_KEY = "place_key";

    /**
     * Milliseconds backAfterDelay waits before moving back, so the box animation has time to play.
     */
    private static final int TIME_FOR_EXIT_AFTER_ANIMATION = 2000;

    /**
     * The same value is given to GridLayoutManager as its span count and to PuzzleItemDecoration,
     * so the spacing matches the grid.
     */
    private static final int PUZZLES_ROWS_COUNT = 2;
    @BindView(R.id.animation_product_name)
    TextView mAnimationProductName;

    /**
     * Container for the box animation; updateUi shows it only in the DOWNLOAD state.
     */
    @BindView(R.id.box_animation)
    RelativeLayout mBoxAnimation;

    @BindView(R.id.cap_image)
    ImageView mCapImage;

    /**
     * Overlay shown while a money, coins or restore request is pending; setBuyIndicatorVisibility
     * toggles it.
     */
    @BindView(R.id.buy_loading)
    FrameLayout mBuyLoading;

    @BindView(R.id.header)
    LinearLayout mHeader;

    @BindView(R.id.product_name)
    TextView mProductName;

    @BindView(R.id.product_count)
    TextView mProductCount;

    @BindView(R.id.product_download)
    Button mDownloadBtn;

    @BindView(R.id.product_download_coins)
    Button mDownloadCoinsBtn;

    @BindView(R.id.favorites)
    ImageView mFavorites;

    @BindView(R.id.shop_root)
    View mShopRoot;

    @BindView(R.id.puzzles_recycle_view)
    RecyclerView mPuzzlesRecycleView;

    /**
     * Created in the constructor, registered in onAttach and unregistered in onDetach, so it lives
     * across view recreation as long as the fragment is attached.
     */
    private BroadcastReceiver mBroadcastReceiver = null;

    /**
     * Ensures startDownloadAnimation runs only once per fragment instance, even when several
     * PREPARE_ENDED broadcasts arrive.
     */
    private boolean mDownloadStarted = false;

    private static final String TAG = "ProductFragment";
    /**
     * Stays null until it is found by code or delivered by the market controller; updateUi,
     * updateRootView and onClickLink do nothing with it while it is null.
     */
    private Product mProduct;
    private List<Picture> mPictures;

    /**
     * Starts as the argument code; initUi replaces it with the delivered product's code, and
     * onReceive compares broadcast ids against it.
     */
    private String mProductCode;
    private boolean mFromShop;
    private boolean mAllowFb;
    /**
     * NONE shows the header, picture grid and buttons; DOWNLOAD shows the box animation and hides
     * the buttons.
     */
    private DownloadManager.State mState = DownloadManager.State.NONE;
    /**
     * Null means the price has not been resolved yet; updateUi uses that to call
     * setPriceFromBilling and sendPriceData only once while it stays set.
     */
    private String mBillingPrice;
    private PremiumAccountStorage mPremiumAccountStorage;
    /**
     * Carries the delayed back navigation; it is cleared before each new post and in onStop.
     */
    private Handler mAnimationEndHandler;
    /**
     * Built in onViewCreated; its end callback schedules backAfterDelay.
     */
    private MovePuzzlesInBoxAnimation mMovePuzzlesInBoxAnimation;

    private FileLogger.Tagged mFileLogger = new FileLogger.Tagged("product_fragment");
    /**
     * Identifies the pending coins or restore request; the Otto handlers ignore events carrying
     * any other ticket, and it is reset to null once an event is handled.
     */
    private RequestTicket mCoinsTicket;
    /**
     * Kept so initUi can remove the old decoration before adding a new one; otherwise the spacing
     * would pile up on every reload.
     */
    private PuzzleItemDecoration mPuzzleItemDecorator;
    private PuzzlesAdapter mPuzzlesAdapter;
    protected MainActivity mActivity;

    public ProductFragment2() {
        super();
        mBroadcastReceiver = new SimpleBroadcastReceiver(this);
        mAnimationEndHandler = new Handler();
    }

    /**
     * placeShop is read only for the analytics visit event; code is the pack code the fragment
     * looks up.
     */
    public static Bundle createBundle(String code, boolean fromShop, boolean allowFb, String placeShop) {
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_ID_KEY, code);
        bundle.putBoolean(FROM_SHOP_KEY, fromShop);
        bundle.putBoolean(ALLOW_FB_KEY, allowFb);
        bundle.putString(PLACE_KEY, placeShop);
        return bundle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host must be a MainActivity, or this cast throws ClassCastException.
        mActivity = (MainActivity) activity;
        activity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
    }

    @Override
    public void onDetach() {
        // Mirrors the registration in onAttach; mActivity is nulled here, so code that runs after
        // detach cannot use it.
        mActivity.unregisterReceiver(mBroadcastReceiver);
        mActivity = null;

        showContent();
        super.onDetach();
    }

    @Override
    public String getFragmentName() {
        return "PackView";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product2;
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }

    /**
     * Hides the account, energy and settings items and switches the top bar to the shop
     * background.
     */
    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.hideAccount();
        topBar.hideEnergy();
        topBar.hideSettings();
        topBar.setShopBackground();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no state was saved, mState keeps its NONE default; a restored DOWNLOAD state makes
        // initUi schedule the return at once.
        mProductCode = getArguments().getString(PACKAGE_ID_KEY);
        mFromShop = getArguments().getBoolean(FROM_SHOP_KEY, false);
        mAllowFb = getArguments().getBoolean(ALLOW_FB_KEY, false);

        if (savedInstanceState != null) {
            mState = (DownloadManager.State) savedInstanceState.getSerializable(STATE_KEY);
        }
        // isProductFree needs this storage, because a premium account makes every pack free.
        mPremiumAccountStorage = new PremiumAccountStorage(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // May return null when the market controller doesn't know the code yet; loadData then
        // requests it.
        mProduct = mActivity.getMarketController().getProductFromCode(mProductCode);

        mMovePuzzlesInBoxAnimation = new MovePuzzlesInBoxAnimation(getContext(), mShopRoot, (animation) -> backAfterDelay());
        updateUi();
        updateFavorites(FavoriteManager.getInstance().isFavoriteExist(mProductCode));

        // Sent here only when the product is already known; otherwise initUi sends it when
        // mProduct is still null, so the visit is recorded once per view.
        if (mProduct != null)
            EvritoAnalyticsManager.getInstance().sendPackViewVisited(mProductCode,
                    getArguments().getString(PLACE_KEY),
                    getPriceType(mProduct),
                    getTagType(mProduct));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resets the box animation each time the fragment becomes visible; onStop cancels it.
        mMovePuzzlesInBoxAnimation.reset();
    }

    @OnClick(R.id.product_download)
    void onProductDownloadClick() {
        MusicManager.playClick();
        mFileLogger.write("download click");
        downloadPackageIfInternetIsAvailable();
    }

    @OnClick(R.id.product_download_coins)
    void onProductDownloadCoinsClick() {
        MusicManager.playClick();
        buyForCoinsIfPossible();
    }

    @OnClick(R.id.favorites)
    void onFavoritesClick() {
        // The whole toggle runs inside InternetFlow, along with the no-connection message.
        new InternetFlow(getActivity(), R.string.no_internet_connection).run(() -> {
            FavoriteManager favoriteManager = FavoriteManager.getInstance();
            boolean favorite = favoriteManager.isFavoriteExist(mProductCode);

            // Each explanatory popup (remove and add) is shown only the first time, and the flag
            // is stored in CommonPreferences.
            if (favorite) {
                favoriteManager.removeFavorite(mProductCode);
                if (!CommonPreferences.isRemoveFromWishListPopupShown(getContext())) {
                    showFavoriteDialog(R.string.remove_from_favorites);
                    CommonPreferences.setRemoveFromWishListPopupIsShown(getContext());
                }
            } else {
                favoriteManager.addFavorite(mProductCode);
                if (!CommonPreferences.isAddToWishListPopupShown(getContext())) {
                    showFavoriteDialog(R.string.add_to_favoretes);
                    CommonPreferences.setAddToWishListPopupIsShown(getContext());
                }
            }
            // Passes the new state, the opposite of what was read before the toggle.
            updateFavorites(!favorite);
        });
    }

    private void showFavoriteDialog(int resourceId) {
        Bundle bundle = InfoDialogFragment.createBundle(getString(resourceId));
        DialogTransactionParams.Builder dialogTransactionBuilder = new DialogTransactionParams.Builder();
        dialogTransactionBuilder.setClass(InfoDialogFragment.class)
                .setBundle(bundle);
        // The dialog is shown through the activity's dialog transaction rather than directly.
        mActivity.moveDialog(dialogTransactionBuilder.build());
    }

    /**
     * True shows the pressed (favourite) icon; false shows the plain one.
     */
    void updateFavorites(boolean favorites) {
        Resources res = getResources();
        Drawable drawable = res.getDrawable(favorites
                ? R.drawable.product_fragment_favorites_pressed :
                R.drawable.product_fragment_favorites);

        mFavorites.setImageDrawable(drawable);
    }

    public void updateRootView() {
        if (mProduct == null)
            return;

        // The category id is a long but is narrowed to int for the decorator; the extra background
        // applies only when the decorator exists and asks for it.
        long currentCategoryId = mProduct.getCategoryId();
        IBuildDecorator decorator = mActivity.getBuildDecorator();
        if (decorator != null && decorator.needShowExtraBackgroundForCategory((int) currentCategoryId)) {
            mShopRoot.setBackgroundResource(decorator.getExtraCategoryBackgroundId());
        }
    }

    /**
     * Left empty: the market request has no cancel step here.
     */
    @Override
    protected void cancelLoadData() {
    }

    @Override
    protected void loadData() {
        // Both the product and its pictures are needed; the current mProduct, possibly null, is
        // handed to the controller along with the code.
        if (mProduct == null || mPictures == null) {
            showIndicator();
            mActivity.getMarketController().requestUpdateProduct(mProductCode, mProduct, this);
        } else {
            initUi(mProduct, mPictures);
        }
    }

    @Override
    public void onUpdateProductComplete(Product product, List<Picture> pictures) {
        initUi(product, pictures);
    }

    /**
     * Fills every view from the delivered product and pictures, then rebuilds the grid, adapter
     * and decoration from scratch, so it can run again on a reload.
     */
    private void initUi(Product product, List<Picture> pictures) {
        if (isViewNotExist())
            return;

        // If the fragment was recreated mid-download, it leaves again after the delay instead of
        // waiting for the animation.
        if (mState == DownloadManager.State.DOWNLOAD) {
            backAfterDelay();
        }

        if (mProduct == null) {
            EvritoAnalyticsManager.getInstance().sendPackViewVisited(mProductCode,
                    getArguments().getString(PLACE_KEY),
                    getPriceType(product),
                    getTagType(product));
        }

        mProduct = product;
        // Code is taken from the product so that later broadcasts are matched against the
        // delivered pack.
        mProductCode = mProduct.getCode();
        mPictures = pictures;

        mProductName.setText(mProduct.getName());
        mAnimationProductName.setText(mProduct.getName());
        mProductCount.setText(getString(R.string.shop_inner_pictures, mProduct.getPictureCount()));

        // The selector texture serves as both the placeholder and the error image while Picasso
        // loads the icon.
        int capResourceId = CarouselRenderer.getSelectorTextureId();
        Picasso.get()
                .load(mProduct.getIcon())
                .placeholder(capResourceId)
                .error(capResourceId)
                .into(mCapImage);

        updateUi();

        if (mPuzzleItemDecorator != null) {
            mPuzzlesRecycleView.removeItemDecoration(mPuzzleItemDecorator);
        }
        // Spacing depends on the picture count and row count; for example, 10 pictures in 2 rows
        // lay out as 5 columns.
        mPuzzleItemDecorator = new PuzzleItemDecoration(
                (int) getResources().getDimension(R.dimen.product_fragment_puzzle_horizontal_space), // horizintal space (if vertical mode which from right and left side)
                (int) getResources().getDimension(R.dimen.product_fragment_puzzle_vertical_space), // vertical space (if horizontal mode which from up and bottom side
                (int) getResources().getDimension(R.dimen.product_fragment_header_margin_left), // margin for first item
                PUZZLES_ROWS_COUNT, // count rows. In puzzles we want show 2 rows
                pictures.size()); // puzzles count


        mPuzzlesAdapter = new PuzzlesAdapter(getContext(), pictures);
        mPuzzlesRecycleView.setLayoutManager(new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, GridLayoutManager.HORIZONTAL, false));
        mPuzzlesRecycleView.setAdapter(mPuzzlesAdapter);
        mPuzzlesRecycleView.addItemDecoration(mPuzzleItemDecorator);
        // Adds horizontal overscroll bounce to the grid.
        OverScrollDecoratorHelper.setUpOverScroll(mPuzzlesRecycleView, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        showContent();
    }

    /**
     * When the load fails, the loading state is cleared and the user is sent back, because the
     * screen has nothing to show.
     */
    @Override
    public void onUpdateProductFail() {
        if (isViewNotExist()) {
            return;
        }
        showContent();
        mNavigation.moveBack();
    }

    private void setPriceFromBilling() {
        // Shop price first, server price as fallback; either may still be null, which leaves
        // mBillingPrice null so the next updateUi tries again.
        mBillingPrice = mProduct.getShopPrice();
        if (mBillingPrice == null) {
            mBillingPrice = mProduct.getServerPrice();
        }
        // The button is refreshed on the UI thread through runOnUiThread.
        mActivity.runOnUiThread(() -> updateDownloadButton());
    }

    /**
     * Returns "Sale" only when the schedule is active and server time falls in [start, end); with
     * start 100 and end 200, time 150 gives "Sale" and time 200 gives null.
     */
    private String getTagType(Product product) {
        long time = ServerUtils.getServerTime();
        PriceSchedule priceSchedule = product.getPriceSchedule();
        if (priceSchedule != null) {
            if (priceSchedule.isActive() && priceSchedule.getStart() <= time && priceSchedule.getEnd() > time)
                return "Sale";
        }
        return null;
    }

    /**
     * Checks in order: free or premium gives Free, restored or purchased gives Restore, then money
     * versus coins. For example, with mBillingPrice null, server price "0" and 50 coins,
     * moneyPrice becomes null and the result is "Coins".
     */
    private String getPriceType(Product product) {
        if (isProductFree())
            return "Free";

        if (product.isRestored())
            return "Restore";

        if (product.isPurchased())
            return "Restore";

        String moneyPrice = mBillingPrice;

        // An empty or "0" server price counts as no money price.
        if (moneyPrice == null || moneyPrice.length() == 0) {
            String serverPrice = product.getServerPrice();
            if (serverPrice == null || serverPrice.length() == 0 || serverPrice.equals("0"))
                moneyPrice = null;
            else
                moneyPrice = serverPrice;
        }
        Integer coins = product.getCoins();

        if (coins > 0) {
            if (moneyPrice != null)
                return "MoneyAndCoins";

            return "Coins";
        }

        if (moneyPrice != null)
            return "Money";

        return null;

    }

    /**
     * Logs a viewed-content app event with the shop price as the value; Float.valueOf needs the
     * cleaned price string to parse as a number.
     */
    private void sendPriceData() {
        ShopPrice shopPrice = mProduct.getPriceShop();
        if (shopPrice != null) {
            String price = shopPrice.getShopPrice();
            if (price != null && !price.isEmpty()) {
                String normalPrice = StringUtils.removeSpecialSymbols(price);
                AppEventsLogger logger = AppEventsLogger.newLogger(mActivity);
                Bundle parameters = new Bundle();
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Puzzle Pack");
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, mProduct.getCode());
                parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, shopPrice.getPriceCode());
                logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Float.valueOf(normalPrice), parameters);
            }
        }
    }

    /**
     * Resolves the price once, then lays out by mState; DOWNLOAD returns before the buttons and
     * root background are touched, so they stay as they were.
     */
    protected void updateUi() {
        if (mProduct == null)
            return;

        // Free packs never look up a price, so mBillingPrice stays null for them.
        if (!isProductFree() && mBillingPrice == null) {
            setPriceFromBilling();
            sendPriceData();
        }

        switch (mState) {
            case NONE:
                mPuzzlesRecycleView.setVisibility(View.VISIBLE);
                mHeader.setVisibility(View.VISIBLE);
                mBoxAnimation.setVisibility(View.GONE);
                break;
            case DOWNLOAD:
                mPuzzlesRecycleView.setVisibility(View.GONE);
                mHeader.setVisibility(View.INVISIBLE);
                mBoxAnimation.setVisibility(View.VISIBLE);
                return;
        }

        updateDownloadButton();
        updateRootView();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The pack code comes in the "com.zaldaren.mpuzzle.extra.ID" extra. Broadcasts for any other
        // pack are dropped.
        Object id = intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
        // Logs every broadcast before filtering, including broadcasts for other packs.
        Log.v(TAG, "Receive " + id + " Action " + intent.getAction());
        if (!mProductCode.equals(id))
            return;

        // DOWNLOAD_UPDATE only records the state for the next layout; FAIL_DOWNLOAD resets to NONE
        // and redraws; PREPARE_ENDED hides the buttons, starts the box animation and clears the
        // buy overlay. mState changes even without a view, so it is still saved.
        switch (intent.getAction()) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                mState = DownloadManager.State.DOWNLOAD;
                break;

            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                mState = DownloadManager.State.NONE;
                if (isViewNotExist()) {
                    return;
                }
                updateUi();
                break;

            case "com.zaldaren.mpuzzle.action.PREPARE_ENDED":
                mState = DownloadManager.State.DOWNLOAD;
                if (isViewNotExist()) {
                    return;
                }
                updateDownloadButton();
                startDownloadAnimation();
                setBuyIndicatorVisibility(false);
                break;
        }
    }

    /**
     * Button choice in order: hidden while downloading or without a product, special offer text,
     * free download, restore, then the money and coins buttons, each of which is shown only when
     * its price exists.
     */
    private void updateDownloadButton() {
        if (isViewNotExist()) {
            return;
        }

        if (mProduct == null || mState != DownloadManager.State.NONE) {
            mDownloadBtn.setVisibility(View.INVISIBLE);
            mDownloadCoinsBtn.setVisibility(View.INVISIBLE);
            return;
        }

        if (GoldPackIds.getSpecialOfferPacks().contains(mProductCode)) {
            mDownloadBtn.setText(R.string.shop_inner_btn_special_offer);
            mDownloadBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (isProductFree() || mProduct.isPurchased()) {
            mDownloadBtn.setText(R.string.shop_inner_btn_free_download);
            mDownloadBtn.setVisibility(View.VISIBLE);
            return;
        }

        // Replaces the click handler bound by @OnClick, so from here on this button restores the
        // pack instead of starting a money purchase, and the coins button is removed.
        if (mProduct.isRestored()) {
            mDownloadBtn.setVisibility(View.VISIBLE);
            mDownloadBtn.setText(R.string.account_pack_download);
            mDownloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicManager.playClick();
                    restorePack();
                }
            });
            mDownloadCoinsBtn.setVisibility(View.GONE);
            return;
        }

        // A resolved billing price is shown as it is; the shop-price fallback is wrapped in
        // shop_inner_btn_paid_download, and an empty or "0" value hides the button.
        String moneyPrice = mBillingPrice;
        if (moneyPrice == null || moneyPrice.length() == 0) {
            moneyPrice = mProduct.getShopPrice();
            if (moneyPrice == null || moneyPrice.length() == 0 || moneyPrice.equals("0"))
                moneyPrice = null;
            else
                moneyPrice = getString(R.string.shop_inner_btn_paid_download, moneyPrice);
        }

        if (moneyPrice != null) {
            mDownloadBtn.setText(moneyPrice);
            mDownloadBtn.setVisibility(View.VISIBLE);
        } else {
            mDownloadBtn.setVisibility(View.GONE);
        }

        // The coins button shows the bare count; for example, 120 coins gives the text "120".
        Integer coins = mProduct.getCoins();
        if (coins > 0) {
            String coinsString = String.valueOf(coins);
            mDownloadCoinsBtn.setText(coinsString);
            mDownloadCoinsBtn.setVisibility(View.VISIBLE);
        } else {
            mDownloadCoinsBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A premium account counts every pack as free, even when mProduct is null.
     */
    private boolean isProductFree() {
        return mPremiumAccountStorage.hasPremiumAccount() || (mProduct != null && mProduct.isFree());
    }

    /**
     * Does nothing without a view or after the first start; the header is hidden here so the
     * animation can play over it.
     */
    private void startDownloadAnimation() {
        if (getView() == null || mDownloadStarted) {
            return;
        }
        mDownloadStarted = true;
        mHeader.setVisibility(View.INVISIBLE);

        mMovePuzzlesInBoxAnimation.startDownloadAnimation();

    }

    /**
     * Adds the pack code and, when DownloadManager has a local path for it, that path as query
     * parameters before routing the URL.
     */
    @Override
    public void onClickLink(String url) {
        if (mProduct != null) {
            String localPath = DownloadManager.getInstance().getDownloadPathForItem(mProductCode);
            if (localPath != null) {
                Logger.e("DownloadPath " + localPath);
                url = UriBuilder.create(url)
                        .appendQueryParameter("fromProduct", mProduct.getCode())
                        .appendQueryParameter("downloadPath", localPath)
                        .build()
                        .toString();
            } else {
                Logger.e("DownloadPath equal null listener ");
                url = UriBuilder.create(url)
                        .appendQueryParameter("fromProduct", mProduct.getCode())
                        .build()
                        .toString();
            }
        }
        onViewPressed(url);
    }

    public void onViewPressed(String url) {
        Uri u = Uri.parse(url);
        String scheme = u.getScheme();
        switch (scheme) {
            case "goto":
                String command = u.getHost();
                if ("home".equals(command)) {
                    if (mFromShop) {
                        mNavigation.moveBack();
                    } else {
                        mNavigation.showShopImmediate();
                    }
                } else if ("collection".equals(command)) {
                    onViewPressed("open:/" + u.getQueryParameter("fromProduct"));
                }
                break;
            case "open":
                // Drops the query and the "open:/" prefix; for example,
                // "open:/abc?fromProduct=abc" gives "abc".
                String productID = url.split("\\?", 2)[0].replace("open:/", "");
                if (productID != null && productID.length() != 0) {
                    PackageInfo product = DBPackageInfo.getInstance().getPackageInfo(productID);
                    // Only packages already in the local package database can be opened; unknown
                    // ids are ignored.
                    if (product==null){
                        break;
                    }
                    mNavigation.movePuzzleSelector(PuzzleSelectorFragment.createBundle(false, product.getId()));
                }
                break;
        }
    }

    /**
     * A null ticket means the purchase request was not started, and the user is sent to buy coins;
     * otherwise the overlay stays until a matching PackForCoinsEvent or ErrorEvent arrives.
     */
    private void buyForCoinsIfPossible() {
        new InternetFlow(getActivity(), R.string.no_internet_connection).run(() -> {
            mCoinsTicket = CoinsManager.getInstance(mActivity).buyForCoins(mClient, mProduct.getCode(), mProduct.getCoins());
            if (mCoinsTicket == null) {
                mNavigation.showBuyCoins();
            } else {
                setBuyIndicatorVisibility(true);
            }
        });
    }

    /**
     * Sends a restore request with the same ticket field as coins purchases, so the same Otto
     * handlers finish it.
     */
    private void restorePack() {
        new InternetFlow(getActivity(), R.string.no_internet_connection).run(() -> {
            mCoinsTicket = CoinsManager.getInstance(mActivity).tryToRestore(mClient, mProduct.getCode());
            setBuyIndicatorVisibility(true);
        });
    }

    void setBuyIndicatorVisibility(boolean visible) {
        mBuyLoading.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Finishes a coins or restore purchase: it clears the ticket and overlay, may prompt a login
     * when the arguments allowed it and no session is open, then prepares the download with no
     * billing system, since payment is done.
     */
    @Subscribe
    public void handlePackForCoins(PackForCoinsEvent event) {
        if (!event.getTicket().equals(mCoinsTicket)) {
            return;
        }
        mCoinsTicket = null;
        setBuyIndicatorVisibility(false);

        if (mAllowFb && !Session.getInstance().isFbSession()) {
            mNavigation.showLoginPopup(true);
        }

        String code = mProduct.getCode();
        String name = mProduct.getName();
        String data = event.getData();
        Boolean isRestore = event.getRestore();

        DownloadManager.getInstance().prepareDownloadPackage(mActivity,
                null,
                mProduct,
                PackagePreparer.generateCoinsBundle(data,
                        code,
                        name,
                        isRestore ? BaseBillingSystem.PurchaseMethod.RESTORED : BaseBillingSystem.PurchaseMethod.COINS));
    }

    /**
     * Any failure on the pending request clears it and shows the no-connection toast, whatever the
     * error.
     */
    @Subscribe
    public void handleError(ErrorEvent event) {
        if (!event.getTicket().equals(mCoinsTicket)) {
            return;
        }
        mCoinsTicket = null;
        setBuyIndicatorVisibility(false);
        ToastUtils.LONG.show(mActivity, R.string.no_internet_connection);
    }

    /**
     * Wraps downloadPackage in InternetFlow, along with the no-connection message.
     */
    protected void downloadPackageIfInternetIsAvailable() {
        new InternetFlow(getActivity(), R.string.no_internet_connection).run(() -> {
            downloadPackage();
        });

    }

    protected void downloadPackage() {
        String pack = mProduct.getCode();
        // Special offer packs open the gold pack popup instead, but only when app settings allow
        // it; otherwise they go through the normal purchase path.
        if (GoldPackIds.getSpecialOfferPacks().contains(pack) && getAppSettings().isShowGoldPack()) {
            mNavigation.showGoldPackPopup();
            return;
        }
        mFileLogger.write("download start product.code = %s", pack);
        Bundle args = PackagePreparer.generatePurchaseBundle(mProduct.getCode(),
                mProduct.getName(), BaseBillingSystem.PurchaseMethod.MONEY);

        // A money purchase goes through the activity's billing system; the overlay shown next is
        // cleared by the PREPARE_ENDED broadcast.
        DownloadManager.getInstance().prepareDownloadPackage(mActivity, mActivity.getBillingSystem(), mProduct, args);
        setBuyIndicatorVisibility(true);
    }

    /**
     * Removing pending callbacks first keeps at most one scheduled return; the null check covers
     * the case where navigation is gone when the delay ends.
     */
    private void backAfterDelay() {
        mAnimationEndHandler.removeCallbacksAndMessages(null);
        mAnimationEndHandler.postDelayed(() -> {
            if (mNavigation != null) {
                mNavigation.moveBack();
            }
        }, TIME_FOR_EXIT_AFTER_ANIMATION);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here, along with the pending return, keeps a stopped fragment from navigating
        // back.
        mMovePuzzlesInBoxAnimation.cancel();
        mAnimationEndHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the download state; the product and pictures are loaded again after
        // recreation.
        outState.putSerializable(STATE_KEY, mState);
    }

    /**
     * Returns false so that no ad is shown when this screen resumes.
     */
    @Override
    public boolean isNeedShowAdOnResume() {
        return false;
    }
}
