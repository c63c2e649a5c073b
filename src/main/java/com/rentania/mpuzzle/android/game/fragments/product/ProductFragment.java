/*
 * Displays one puzzle pack and lets the user get, buy or download it. The injected presenter loads
 * the pack and calls back through the view methods to fill in the name, cover, picture grid and
 * the purchase buttons. Download broadcasts filtered by the pack code move mState between NONE and
 * DOWNLOAD, which swaps the grid for a box animation. When the animation ends it sets FINISH and
 * schedules a return to the previous screen. mState survives recreation through the saved instance
 * state, so onStart can resume the animation or leave at once.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import javax.inject.Inject;

import app.core.di.AppComponentProvider;
import app.core.di.modules.ProductModule;

import com.rentania.mpuzzle.android.databinding.FragmentProductBinding;
import com.rentania.mpuzzle.android.databinding.ProductButtonsBinding;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.entities.PuzzlePicture;
import com.rentania.mpuzzle.android.entities.ShopPrice;
import com.rentania.mpuzzle.android.facebook.FacebookEvents;
import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.images.resources.ImageResources;
import com.rentania.mpuzzle.android.market.downloader.DownloadManager.DownloadState;
import com.rentania.mpuzzle.android.music.AmbientMusic;
import com.rentania.mpuzzle.android.music.AmbientMusicListener;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.PurchaseUtils;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.TextUtils2;
import com.rentania.utils.analytics.Analytics;
import com.rentania.utils.analytics.AnalyticsEvents;
import com.rentania.utils.broadcast.BroadcastManager;
import com.rentania.utils.device.DeviceUtils2;
import com.rentania.utils.time.TimeProvider;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import timber.log.Timber;

public class ProductFragment extends NetworkFragment implements ProductView, AmbientMusicListener, SimpleBroadcastReceiver.ReceiverCallback {
    private static final String PACKAGE_ID_KEY = "package_id_key";
    private static final String FROM_SHOP_KEY = "from_shop_key";
    private static final String PLACE_KEY = "place_key";

    private static final String FRAGMENT_NAME = "PackView";

    private static final String FACEBOOK_PRICE_EVENT_CONTENT_TYPE = "Puzzle Pack";
    /**
     * Used as the grid span count, so it means rows on phones (horizontal grid) and columns on
     * tablets (vertical grid), and the decoration gets the same value.
     */
    private static final int PUZZLES_ROWS_COUNT = 2;
    /**
     * Delay in milliseconds between the end of the box animation and the automatic goBack.
     */
    private static final int TIME_FOR_EXIT_AFTER_ANIMATION = 2000;

    private static final String STATE_KEY = "state_key";

    /**
     * packCode becomes mProductCode, which is compared against the ID in every download broadcast,
     * and place is reported as the source of the pack-view analytics event.
     */
    public static Bundle createBundle(@NonNull String packCode, boolean showMusic, String place) {
        Bundle args = new Bundle();
        args.putString(PACKAGE_ID_KEY, packCode);
        args.putBoolean(FROM_SHOP_KEY, showMusic);
        args.putString(PLACE_KEY, place);
        return args;
    }

    private PuzzlesAdapter mPuzzlesAdapter;
    private MovePuzzlesInBoxAnimation mMovePuzzlesInBoxAnimation;

    private Product mProduct;

    /**
     * Forwards to onReceive; it is registered in onAttach and unregistered in onDetach, so it can
     * fire while no view exists, which is why onReceive checks isViewNotExist first.
     */
    private BroadcastReceiver mBroadcastReceiver = new SimpleBroadcastReceiver(this);
    /**
     * Guards the pack-view analytics so it fires once per fragment instance even if initProduct
     * runs again; it is not saved, so a recreated fragment reports the view again.
     */
    private boolean mSendAnalytics;
    /**
     * Runs the delayed goBack from backAfterDelay; onStop clears it so no navigation happens while
     * stopped.
     */
    private Handler mAnimationEndHandler = new Handler();
    private String mProductCode;
    private boolean mIsProductFree;
    /**
     * NONE shows the grid, DOWNLOAD shows the box animation, and FINISH means the animation is
     * done and the screen should be left.
     */
    private DownloadState mState = DownloadState.NONE;
    @Inject
    ProductPresenter mProductPresenter;
    private FragmentProductBinding binding;
    private ProductButtonsBinding productButtons;

    @NonNull
    @Override
    protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentProductBinding.inflate(inflater);
        // Binds the purchase buttons from the same root view, so both bindings refer to views of a
        // single inflated layout.
        productButtons = ProductButtonsBinding.bind(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    protected int getBackgroundResource() {
        return R.color.wood_bg_color;
    }

    @Override
    protected void updateTopBar(TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);

        topBarFragment.hideNotifications();
        topBarFragment.hideSettings();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BroadcastManager.getInstance().register(mBroadcastReceiver, SimpleBroadcastReceiver.intentFilter());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen here, before onViewCreated calls into mProductPresenter.
        AppComponentProvider.get().getAppComponent().plus(new ProductModule()).inject(this);

        // Assumes arguments built by createBundle; the code is needed before the broadcast filter
        // in onReceive can match anything.
        mProductCode = getArguments().getString(PACKAGE_ID_KEY);

        if (savedInstanceState != null) {
            // Restores the download state so onStart can resume the animation or exit.
            mState = (DownloadState) savedInstanceState.getSerializable(STATE_KEY);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProductPresenter.attachView(this);
        // The animation is rebuilt with each view and receives backAfterDelay as its callback,
        // which marks the download finished and schedules the exit.
        mMovePuzzlesInBoxAnimation = new MovePuzzlesInBoxAnimation(getContext(), binding.getRoot(), this::backAfterDelay);
        mProductPresenter.loadProduct(mProductCode);
        // The indicator stays up until the presenter delivers the pack to initProduct.
        setLoadIndicatorVisibility(true);
        binding.favorites.setOnClickListener(view1 -> mProductPresenter.onFavoritesClick());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops presenter callbacks from reaching views that no longer exist.
        mProductPresenter.detachView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_KEY, mState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMovePuzzlesInBoxAnimation.resume();
        // DOWNLOAD here may be restored state or a broadcast received while stopped, so the
        // animation is restarted. FINISH means the animation ended but onStop cancelled the
        // delayed exit, so the fragment leaves immediately instead.
        if (isDownloading()) {
            startDownloadAnimation();
        } else if (mState == DownloadState.FINISH) {
            if (mNavigation != null) {
                mNavigation.goBack();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mMovePuzzlesInBoxAnimation.pause();
        // Drops a pending goBack; the FINISH state set in backAfterDelay lets onStart complete the
        // exit later.
        mAnimationEndHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        BroadcastManager.getInstance().unregister(mBroadcastReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isViewNotExist()) {
            return;
        }
        Object id = intent.getExtras().get("com.zaldaren.mpuzzle.extra.ID");
        Timber.i("Receive " + id + " Action " + intent.getAction());
        // Broadcasts for other packs are ignored; equals is called on mProductCode, so a missing
        // ID just fails the match.
        if (!mProductCode.equals(id)) {
            return;
        }

        // DOWNLOAD_UPDATE only records the state, without touching the UI. PREPARE_ENDED switches
        // to the box, starts the animation and hides the buy progress. FAIL_DOWNLOAD returns to
        // NONE, which brings the grid and header back. Any other action leaves the state
        // unchanged.
        switch (intent.getAction()) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                mState = DownloadState.DOWNLOAD;
                break;
            case "com.zaldaren.mpuzzle.action.PREPARE_ENDED":
                mState = DownloadState.DOWNLOAD;
                initUiState();
                startDownloadAnimation();
                setBuyIndicatorVisibility(false);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                mState = DownloadState.NONE;
                initUiState();
                break;
        }
    }

    @Override
    public void setLoadIndicatorVisibility(boolean loading) {
        binding.loadingProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavoritesVisibility(boolean isVisible) {
        binding.favorites.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initFavorites(boolean isFavorite) {
        final Drawable favoritesDrawable = ContextCompat.getDrawable(getContext(), isFavorite ? R.drawable.product_fragment_favorites_pressed : R.drawable.product_fragment_favorites);
        binding.favorites.setImageDrawable(favoritesDrawable);
    }

    @Override
    public void showError() {
        Toast.makeText(mActivity, R.string.common_error_message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setBuyIndicatorVisibility(boolean isVisible) {
        binding.buyProgressPanel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initProduct(Product product, boolean isDownloaded, boolean isProductFree, boolean sendAnalytics) {
        // The presenter may answer after the view is gone, so the call is dropped then.
        if (isViewNotExist()) {
            return;
        }

        mIsProductFree = isProductFree;
        mProduct = product;

        setLoadIndicatorVisibility(false);
        binding.productName.setText(mProduct.getName());
        binding.animationProductName.setText(mProduct.getName());

        binding.productCount.setText(getString(R.string.shop_inner_pictures, mProduct.getPictureCount()));
        int placeHolderId = ImageResources.getPlaceholder();
        // The same placeholder covers both loading and a failed load of the cover image.
        Picasso.get()
                .load(mProduct.getImageUrl())
                .placeholder(placeHolderId)
                .error(placeHolderId)
                .into(binding.capImage);

        // Applies mState, so a restored DOWNLOAD state shows the box rather than the grid.
        initUiState();

        boolean isTablet = DeviceUtils2.isTablet(requireActivity());

        List<PuzzlePicture> puzzles = product.getPictures();

        // isTablet is passed as the vertical flag, matching the grid orientation chosen below, so
        // the decoration computes rows and columns the same way the layout manager fills them.
        PuzzleItemDecoration decoration = new PuzzleItemDecoration(
                (int) getResources().getDimension(R.dimen.product_fragment_puzzle_horizontal_space),
                (int) getResources().getDimension(R.dimen.product_fragment_puzzle_vertical_space),
                (int) getResources().getDimension(R.dimen.product_fragment_header_margin_left),
                PUZZLES_ROWS_COUNT,
                puzzles.size(),
                isTablet);

        mPuzzlesAdapter = new PuzzlesAdapter(puzzles);

        if (DeviceUtils2.isTablet(requireActivity()))
            ShopListDecorator.initPaddings(getContext(), binding.puzzlesRecycleView, R.dimen.product_recycler_view_width_port);

        // Tablets scroll the grid vertically, phones horizontally
        binding.puzzlesRecycleView.setLayoutManager(new GridLayoutManager(getContext(), PUZZLES_ROWS_COUNT, isTablet ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL, false));
        binding.puzzlesRecycleView.setAdapter(mPuzzlesAdapter);
        binding.puzzlesRecycleView.addItemDecoration(decoration);
        OverScrollDecoratorHelper.setUpOverScroll(binding.puzzlesRecycleView,
                isTablet ? OverScrollDecoratorHelper.ORIENTATION_VERTICAL : OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        // Price data goes to Facebook only for paid packs.
        if (!mIsProductFree)
            sendPriceData();

        // Tracks the view once, with the source place, price category and sale tag.
        if (!mSendAnalytics) {
            final String from = getArguments().getString(PLACE_KEY);
            final PriceType priceType = getPriceType();
            final String tagType = getTagType(mProduct);

            Analytics.getInstance().trackPackView(mProductCode, from, priceType, tagType);
            AnalyticsEvents.INSTANCE.logPackView(mProductCode, from, priceType, tagType);
            mSendAnalytics = true;
        }
    }

    @Override
    public void initGet(ProductButtonType type) {
        switch (type) {
            case VIP_ONLY:
                productButtons.get.setText(R.string.product_vip_only);
                productButtons.get.setOnClickListener(v -> mProductPresenter.onVipOnlyClick());
                productButtons.get.setVisibility(View.VISIBLE);
                break;
            case RESTORE:
                productButtons.get.setText(R.string.account_pack_download);
                productButtons.get.setOnClickListener(v -> mProductPresenter.onRestoreClick());
                productButtons.get.setVisibility(View.VISIBLE);
                break;
            case DOWNLOAD:
                productButtons.get.setText(R.string.shop_inner_btn_free_download);
                productButtons.get.setOnClickListener(v -> mProductPresenter.onDownloadClick());
                productButtons.get.setVisibility(View.VISIBLE);
                break;
            case GET_IT:
                productButtons.get.setText(getText(R.string.popup_ad_pack_get));
                productButtons.get.setOnClickListener(v -> mProductPresenter.onGetClick());
                mPuzzlesAdapter.setElementClickListener(v -> mProductPresenter.onGetClick());
                productButtons.get.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initMoneyPurchase(String formattedPrice) {
        productButtons.moneyPurchase.setText(formattedPrice);
        productButtons.moneyPurchase.setVisibility(View.VISIBLE);
        productButtons.moneyPurchase.setOnClickListener(v -> mProductPresenter.onMoneyPurchaseClick());
    }

    @Override
    public void initCoinsPurchase(int coinsPrice) {
        productButtons.coinsPurchase.setText(String.valueOf(coinsPrice));
        productButtons.coinsPurchase.setVisibility(View.VISIBLE);
        productButtons.coinsPurchase.setOnClickListener(v -> mProductPresenter.onCoinsPurchaseClick());
    }

    @Override
    public void playAmbientMusic(AmbientMusic ambientMusic) {
        ambientMusic.play();
    }

    /**
     * FINISH is set before posting, so if the fragment stops before the delay ends, onStart still
     * sees FINISH and leaves. Clearing earlier callbacks keeps a single pending exit when this
     * runs more than once.
     */
    private void backAfterDelay() {
        mState = DownloadState.FINISH;
        mAnimationEndHandler.removeCallbacksAndMessages(null);
        mAnimationEndHandler.postDelayed(() -> {
            if (mNavigation != null) {
                mNavigation.goBack();
            }
        }, TIME_FOR_EXIT_AFTER_ANIMATION);
    }

    private boolean isDownloading() {
        return mState == DownloadState.DOWNLOAD;
    }

    /**
     * Hides the header and removes the picture click listener, so taps on pictures cannot start
     * the get action while the puzzles move into the box.
     */
    private void startDownloadAnimation() {
        if (isViewNotExist()) {
            return;
        }
        binding.header.setVisibility(View.INVISIBLE);
        if (mPuzzlesAdapter != null) {
            mPuzzlesAdapter.setElementClickListener(null);
        }
        mMovePuzzlesInBoxAnimation.moveToBox();
    }

    /**
     * Returns "Sale" only when a sale exists and is active at the current time, otherwise null.
     */
    private String getTagType(Product product) {
        final String tagType;
        if (product.getSale() != null && product.getSale().isActiveAt(TimeProvider.now())) {
            tagType = "Sale";
        } else {
            tagType = null;
        }
        return tagType;
    }

    /**
     * Logs nothing when the pack has no shop price or its currency is null or empty; the currency
     * passes through TextUtils2.normalize before logging.
     */
    private void sendPriceData() {
        final ShopPrice price = mProduct.getShopPrice();
        if (price != null) {
            final String currency = price.getCurrency();
            if (currency != null && !currency.isEmpty()) {
                FacebookEvents.getInstance().logPurchase(FACEBOOK_PRICE_EVENT_CONTENT_TYPE,
                        TextUtils2.normalize(currency),
                        price.getValue());
            }
        }
    }

    /**
     * FINISH matches no case and leaves the views as they are.
     */
    private void initUiState() {
        switch (mState) {
            case NONE:
                binding.puzzlesRecycleView.setVisibility(View.VISIBLE);
                binding.header.setVisibility(View.VISIBLE);
                binding.boxAnimation.setVisibility(View.GONE);
                break;
            case DOWNLOAD:
                binding.puzzlesRecycleView.setVisibility(View.GONE);
                binding.header.setVisibility(View.INVISIBLE);
                binding.boxAnimation.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Free takes precedence over restorable, then coins and money are combined. Coins 50 with no
     * money price gives COINS, coins 0 with a money price gives MONEY, and neither gives UNKNOWN.
     */
    private PriceType getPriceType() {
        if (mIsProductFree) {
            return PriceType.FREE;
        } else if (PurchaseUtils.isRestorable(mProduct)) {
            return PriceType.RESTORE;
        } else {
            final String formattedMoneyPrice = mProduct.getMoneyPrice();
            final int coinsPrice = mProduct.getCoins();
            if (coinsPrice > 0) {
                return formattedMoneyPrice == null ? PriceType.COINS : PriceType.MONEY_AND_COINS;
            } else {
                return formattedMoneyPrice == null ? PriceType.UNKNOWN : PriceType.MONEY;
            }
        }
    }

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }
}
