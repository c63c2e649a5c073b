/*
 * Presents a purchasable bundle of packs as a closed box that the user opens by tapping its cap,
 * then lets them buy it and shows a congratulation panel once it is bought. c injects dependencies
 * and builds the presenter; a then registers on the app event bus, attaches to the presenter,
 * requests the bundle by the code in the arguments and creates the BundleBoxAnimator. The
 * presenter answers through showBundle or onError. showBundle lays the box out for tablet or
 * phone, and once the icon load finishes it reveals the box according to the saved BundleState.
 * Purchase outcomes arrive as bus events, and O1 undoes the registrations.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentania.core.common.di.Injector;
import com.rentania.core.common.model.access.AccessManager;
import com.rentania.core.common.model.play.PlayTarget;
import com.rentania.mpuzzle.android.GradientTextView;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.billing.BillingManager;
import com.rentania.mpuzzle.android.billing.PaymentInfo;
import com.rentania.mpuzzle.android.bus.purchase.BuyPackSucceedEvent;
import com.rentania.mpuzzle.android.bus.purchase.PurchaseCanceledByUserEvent;
import com.rentania.mpuzzle.android.bus.purchase.PurchaseErrorEvent;
import com.rentania.mpuzzle.android.bus.purchase.PurchasesRestoredEvent;
import com.rentania.mpuzzle.android.data.shop.ProductsRepository;
import com.rentania.mpuzzle.android.data.shop.PurchaseHelper;
import com.rentania.mpuzzle.android.entities.Pack;
import com.rentania.mpuzzle.android.entities.ProductsBundle;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.handlers.EventHandler;
import com.rentania.mpuzzle.android.handlers.HandledEvent;
import com.rentania.mpuzzle.android.market.downloader.DownloadParams;
import com.rentania.mpuzzle.android.market.downloader.DownloadParamsFactory;
import com.rentania.mpuzzle.android.market.downloader.PacksDownloader;
import com.rentania.mpuzzle.android.resources.images.PlaceholderImages;
import com.rentania.mpuzzle.android.ui.base.BaseFragment;
import com.rentania.mpuzzle.android.widget.shop.views.CirclePageIndicator;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.shop.views.ViewPagerWithoutVerticalScroll;
import com.rentania.mpuzzle.gp.R;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.bus.SamsungPayBonusContinueEvent;
import com.rentania.utils.device.DeviceType;
import com.rentania.utils.device.ScreenOrientation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class BundleOfPacksFragment extends BaseFragment implements BundleOfPacksView, EventHandler {

    @BindView
    ImageView mBundleCapFrame;

    @BindView
    ImageView mBundleLight;

    @BindView
    ImageView mBundleLightGlare;

    @BindView
    GradientTextView mBundleName;

    @BindView
    ImageView mBundleIcon;

    @BindView
    TextView mPacksCount;

    @BindView
    TextView mPacksInOnePurchase;

    @BindView
    TextView mCapPacksCount;

    @BindView
    TextView mCapPacksInOnePurchase;

    @BindView
    ImageView mArrowLeft;

    @BindView
    ImageView mArrowRight;

    @BindView
    ViewPagerWithoutVerticalScroll mPacksViewPager;

    @BindView
    CirclePageIndicator mPagesIndicator;

    @BindView
    RecyclerView mPacksRecycleView;

    @BindView
    FrameLayout mBoxContainer;

    @BindView
    FrameLayout mBox;

    @BindView
    FrameLayout mCap;

    @BindView
    FrameLayout mGridPanel;

    @BindView
    Button mPurchaseButton;

    @BindView
    TextView mBuyText;

    @BindView
    Button mPlayButton;

    @BindView
    Button mDownloadPacksButton;

    @BindView
    RelativeLayout mPurchaseCongratulation;

    @BindView
    DisappearTimerContainer timerContainer;

    @BindView
    DisappearTimerContainer capTimerContainer;

    @BindView
    FrameLayout mProgressIndicator;

    @BindView
    ProgressBar mPurchaseButtonProgress;

    @Inject
    PurchaseHelper purchaseHelper;
    @Inject
    PacksDownloader packsDownloader;

    /**
     * Records how far the user got, so a recreated view can show the same stage without replaying
     * animations; e saves it and a restores it.
     */
    private enum BundleState {
        CLOSED,
        OPEN,
        PURCHASED
    }

    private BundleOfPacksPresenter presenter;
    private ProductsBundle bundle;
    private List<Pack> packs;
    /**
     * Starts CLOSED; onCapClick moves it to OPEN and markPurchased to PURCHASED.
     */
    private BundleOfPacksFragment.BundleState state = BundleOfPacksFragment.BundleState.CLOSED;
    private BundleBoxAnimator boxAnimator;
    /**
     * True above 9 packs on tablets or above 4 on phones; when false, the setup methods make the
     * pack view visible straight away and the animator is told the same.
     */
    private boolean hasManyPacks;
    /**
     * True for 3 packs or fewer; it picks the congratulation text and buttons and decides whether
     * a successful purchase starts downloads at once.
     */
    private boolean isSmallBundle;

    /**
     * Static form of the opened box, used when OPEN is restored instead of animating the cap; on
     * phones it resets the 0.8 scale that showBundle applies to the box and cap back to full size.
     */
    private void showOpenedBox() {
        mCap.setVisibility(View.INVISIBLE);
        mBundleLight.setVisibility(View.INVISIBLE);
        mBundleLightGlare.setVisibility(View.INVISIBLE);
        mPurchaseButton.setClickable(!isPurchased());
        if (DeviceType.isTablet()) {
            mPacksViewPager.setVisibility(View.VISIBLE);
        } else {
            mBox.setScaleX(1f);
            mBox.setScaleY(1f);
            mCap.setScaleX(1f);
            mCap.setScaleY(1f);
            mPacksRecycleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Phone layout: packs go in a two-line grid that scrolls vertically in portrait and
     * horizontally in landscape; with few packs the grid wraps its content instead of stretching.
     */
    private void setupPacksRecycler() {
        if (!hasManyPacks) {
            mPacksRecycleView.setVisibility(View.VISIBLE);
            mPacksRecycleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        boolean isPortrait = ScreenOrientation.isPortrait(e2());
        int orientation = isPortrait ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL;
        // The span of 2 means two columns when vertical and two rows when horizontal, so 5 packs
        // in portrait fill 3 rows of 2 columns.
        mPacksRecycleView.setLayoutManager(new GridLayoutManager(Z0(), 2, orientation, false));
        mPacksRecycleView.setAdapter(new PacksInBundleAdapter((FragmentLikeActivity) R0(), packs));
        // The decoration gets the spacing dimensions, the span of 2, the pack count and the
        // orientation so it can space inner and edge cells differently.
        PacksItemDecoration packsDecoration = new PacksItemDecoration(
                activity.getResources().getDimensionPixelSize(R.dimen.pack_in_bundle_horizontal_space),
                activity.getResources().getDimensionPixelSize(R.dimen.pack_in_bundle_vertical_space),
                activity.getResources().getDimensionPixelSize(R.dimen.pack_in_bundle_edge_space),
                2,
                packs.size(),
                isPortrait);
        mPacksRecycleView.addItemDecoration(packsDecoration);
        // overscroll orientation flag is the inverse of the layout manager's orientation value
        k.a.a.a.a.h_2.a(mPacksRecycleView, orientation ^ 1);
    }

    /**
     * Tablet layout: packs are paged, and every page selection refreshes the arrow buttons.
     */
    private void setupPacksViewPager() {
        if (!hasManyPacks) {
            mPacksViewPager.setVisibility(View.VISIBLE);
        }

        mPacksViewPager.setAdapter(new PacksPagerAdapter(activity, packs));
        mPacksViewPager.addOnPageChangeListener(new ViewPagerWithoutVerticalScroll.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                updateArrows();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mPagesIndicator.setVisibility(View.VISIBLE);
        mPagesIndicator.setViewPager(mPacksViewPager);
        // The final visibility depends on the count: 10 packs show the page dots, 9 or fewer hide
        // them.
        mPagesIndicator.setVisibility(packs.size() > 9 ? View.VISIBLE : View.GONE);
        updateArrows();
    }

    /**
     * A null or empty price means the price is not known yet, so the spinner stays on the button;
     * the label never includes the price itself, only the already-purchased or get text.
     */
    private void updatePurchaseButton() {
        if (isPurchased()) {
            mPurchaseButton.setText(R.string.already_purchased);
            mPurchaseButtonProgress.setVisibility(View.GONE);
        } else {
            String packPrice = bundle.getPrice();
            if (packPrice == null || packPrice.isEmpty()) {
                mPurchaseButtonProgress.setVisibility(View.VISIBLE);
            } else {
                mPurchaseButton.setText(R.string.popup_ad_pack_get);
                mPurchaseButtonProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called through BundleOfPacksView so a change in purchase status relabels the button.
     */
    @Override
    public void onPurchaseChanged() {
        updatePurchaseButton();
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.wood_bg_color;
    }

    @Override
    public String getScreenName() {
        return "CollectionView";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bundle_of_packs;
    }

    /**
     * Moves back one page with smooth scrolling; the page listener then updates the arrows.
     */
    @OnClick
    void onArrowLeftClick() {
        mPacksViewPager.setCurrentItem(mPacksViewPager.getCurrentItem() - 1, true);
    }

    /**
     * Moves forward one page with smooth scrolling; the page listener then updates the arrows.
     */
    @OnClick
    void onArrowRightClick() {
        mPacksViewPager.setCurrentItem(mPacksViewPager.getCurrentItem() + 1, true);
    }

    /**
     * Left shows unless on the first page, right unless on the last, and both hide with one page;
     * with 3 pages, page 0 shows only right and page 2 only left. INVISIBLE keeps the arrows'
     * space in the layout.
     */
    private void updateArrows() {
        int count = mPacksViewPager.getAdapter().getCount();
        mArrowLeft.setVisibility(count > 1 && mPacksViewPager.getCurrentItem() > 0 ? View.VISIBLE : View.INVISIBLE);
        mArrowRight.setVisibility(count > 1 && mPacksViewPager.getCurrentItem() < count - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Cancels the pending icon load so its callback no longer targets the icon, stops receiving
     * purchase events from the bus, detaches from the presenter and releases the animator if one
     * was built.
     */
    @Override
    public void O1() {
        Picasso.get().cancelRequest(mBundleIcon);
        super.O1();
        AppEventBus.getInstance().c(this);
        presenter.detachView();
        if (boxAnimator != null) {
            boxAnimator.release();
        }
    }

    /**
     * Bus registration and presenter attachment happen before the load request so both the
     * response and purchase events reach this fragment; the box stays hidden until onBoxStateReady
     * decides how to show it.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        AppEventBus.getInstance().b(this);
        presenter.attachView(this);

        mBoxContainer.setVisibility(View.INVISIBLE);

        // The restored state must be in place before the box is revealed, because onBoxStateReady
        // reads it.
        if (savedInstanceState != null) {
            state = (BundleOfPacksFragment.BundleState) savedInstanceState.getSerializable("products_bundle_state_key");
        }

        mProgressIndicator.setVisibility(View.VISIBLE);
        presenter.loadBundle(X0().getString("products_bundle_code_key"));

        // The first callback makes the purchase button clickable unless the bundle is already
        // purchased, the second fades the congratulation panel in; BundleBoxAnimator decides when
        // each runs, and both read the bundle only then.
        boxAnimator = new BundleBoxAnimator(
                mBoxContainer,
                mBox,
                mCap,
                mPacksViewPager,
                mPacksRecycleView,
                mBundleLight,
                mBundleLightGlare,
                mGridPanel,
                () -> mPurchaseButton.setClickable(!isPurchased()),
                () -> showPurchaseCongratulation(true),
                ScreenOrientation.isPortrait(e2()));
    }

    /**
     * Full access counts as owning every bundle; the bundle check needs showBundle to have run
     * first.
     */
    private boolean isPurchased() {
        return AccessManager.getInstance().hasFullAccess() || bundle.isPurchased();
    }

    /**
     * Stores the stage under the same key that a reads back.
     */
    @Override
    public void e(Bundle outState) {
            outState.putSerializable("products_bundle_state_key", state);
    }

    /**
     * Receives the loaded data; the box layout is chosen by device and pack count, the icon load
     * is always started, and the box is revealed only from that load's callback.
     */
    @Override
    public void showBundle(BundleOfPacksData config) {
        bundle = config.getBundle();
        packs = config.getPacks();
        // On a tablet 9 packs gives false and 10 gives true; on a phone 4 gives false and 5 gives
        // true.
        hasManyPacks = DeviceType.isTablet() ? packs.size() > 9 : packs.size() > 4;
        boxAnimator.setHasManyPacks(hasManyPacks);

        int packsCount = packs.size();
        isSmallBundle = packsCount <= 3;

        Resources resources = o1();
        if (DeviceType.isTablet()) {
            // Tablets with 6 or fewer packs switch the box, cap, grid panel and both light images
            // to their small sizes and drawables so they match.
            if (packsCount <= 6) {
                mBox.getLayoutParams().width = (int) o1().getDimension(R.dimen.bundle_box_small_width);
                mBox.getLayoutParams().height = (int) o1().getDimension(R.dimen.bundle_box_small_height);
                mBox.setBackgroundResource(R.drawable.bundle_box_small);

                FrameLayout.LayoutParams capParams = (FrameLayout.LayoutParams) mCap.getLayoutParams();
                capParams.width = (int) resources.getDimension(R.dimen.bundle_box_cap_small_width);
                capParams.height = (int) resources.getDimension(R.dimen.bundle_box_cap_small_height);
                capParams.topMargin = (int) resources.getDimension(R.dimen.bundle_cap_small_margin_top);
                mBundleCapFrame.setImageResource(R.drawable.bundle_cap_small);

                mGridPanel.getLayoutParams().width = (int) resources.getDimension(R.dimen.bundle_grid_panel_small_width);

                FrameLayout.LayoutParams lightParams = (FrameLayout.LayoutParams) mBundleLight.getLayoutParams();
                lightParams.width = (int) resources.getDimension(R.dimen.bundle_cap_small_light_width);
                lightParams.height = (int) resources.getDimension(R.dimen.bundle_cap_small_light_height);
                lightParams.leftMargin = (int) resources.getDimension(R.dimen.bundle_cap_small_light_margin_left);
                lightParams.topMargin = (int) resources.getDimension(R.dimen.bundle_cap_small_light_margin_top);

                FrameLayout.LayoutParams lightGlareParams = (FrameLayout.LayoutParams) mBundleLightGlare.getLayoutParams();
                lightGlareParams.width = (int) resources.getDimension(R.dimen.bundle_cap_small_light_glare_width);
                lightGlareParams.height = (int) resources.getDimension(R.dimen.bundle_cap_small_light_glare_height);
                lightGlareParams.leftMargin = (int) resources.getDimension(R.dimen.bundle_cap_small_light_glare_margin_left);
                lightGlareParams.topMargin = (int) resources.getDimension(R.dimen.bundle_cap_small_light_glare_margin_top);
            }
            // This label is null-checked before use, unlike the other bound views.
            if (mPacksInOnePurchase != null) {
                mPacksInOnePurchase.setText(o1().getQuantityString(R.plurals.packs_in_one_purchase, packsCount, packsCount));
            }
            mPacksCount.setText(String.valueOf(packsCount));
            setupPacksViewPager();
        } else {
            // Phones show the closed box at 0.8 scale; showOpenedBox puts it back to 1.
            mBox.setScaleX(0.8f);
            mBox.setScaleY(0.8f);
            mCap.setScaleX(0.8f);
            mCap.setScaleY(0.8f);
            mBundleLight.setScaleX(0.8f);
            mBundleLight.setScaleY(0.8f);
            mBundleLightGlare.setScaleX(0.8f);
            mBundleLightGlare.setScaleY(0.8f);
            mPacksCount.setText(o1().getQuantityString(R.plurals.pack_count, packsCount, packsCount));
            setupPacksRecycler();
        }

        mBundleName.setText(bundle.getName());
        mCapPacksCount.setText(String.valueOf(packsCount));
        mCapPacksInOnePurchase.setText(o1().getQuantityString(R.plurals.packs_in_one_purchase, packsCount, packsCount));
        updatePurchaseButton();
        // The cap and purchase button start inactive so nothing can be tapped before the box is
        // revealed; the button becomes clickable again through showOpenedBox or the animator
        // callback.
        mCap.setEnabled(false);
        mPurchaseButton.setClickable(false);
        // Both countdowns, on the cap and on the box, end at the bundle's expiration time.
        capTimerContainer.setEndTime(bundle.getExpirationTime());
        timerContainer.setEndTime(bundle.getExpirationTime());
        // Success and error both lead to onBoxStateReady, so a failed icon still shows the error
        // placeholder and reveals the box.
        Picasso.get().load(bundle.getIconUrl()).error(PlaceholderImages.getErrorPlaceholder()).into(mBundleIcon, new Callback() {
            @Override
            public void onSuccess() {
                onBoxStateReady();
            }

            @Override
            public void onError(Exception e) {
                onBoxStateReady();
            }
        });
    }

    /**
     * Runs from an asynchronous image callback, so it does nothing once the view is gone. CLOSED
     * lets the animator present the closed box, OPEN shows it opened without animation, and
     * PURCHASED shows only the congratulation panel with no fade while the box container stays
     * hidden.
     */
    private void onBoxStateReady() {
        if (!isViewDestroyed()) {
            mProgressIndicator.setVisibility(View.GONE);
            switch (state) {
                case CLOSED:
                    mBoxContainer.setVisibility(View.VISIBLE);
                    boxAnimator.showClosedBox();
                    break;
                case OPEN:
                    mBoxContainer.setVisibility(View.VISIBLE);
                    showOpenedBox();
                    break;
                case PURCHASED:
                    showPurchaseCongratulation(false);
                    break;
            }
        }
    }

    /**
     * Disabling the cap first stops repeated taps from starting openBox again; storing OPEN makes
     * a recreated view show the open box directly.
     */
    @OnClick
    void onCapClick() {
        mCap.setEnabled(false);
        boxAnimator.openBox();
        state = BundleOfPacksFragment.BundleState.OPEN;
    }

    /**
     * Hands the bundle code to the navigator; the result comes back as the purchase bus events
     * handled below.
     */
    @OnClick
    void onPurchaseButtonClick() {
        navigator.buyProduct(bundle.getCode());
    }

    @com.squareup.otto.Subscribe
    public void onSamsungPayBonusContinue(SamsungPayBonusContinueEvent event) {
        requestBonusPurchase();
    }

    /**
     * Buys through the billing manager directly; the spinner appears only when a manager exists
     * and is hidden again by the success, error or cancel handlers.
     */
    private void requestBonusPurchase() {
        BillingManager billing = activity.getBillingManager();
        if (billing != null) {
            billing.purchase(bundle.getCode());
            mProgressIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of these navigation handlers dismisses all dialogs before leaving the screen.
     */
    @OnClick
    void onPlayButtonClick() {
        activity.getDialogController().dismissAll();
        navigator.openPlay((PlayTarget)null);
    }

    @OnClick
    void onDownloadPacksButtonClick() {
        activity.getDialogController().dismissAll();
        navigator.openCollection(-2, null);
    }

    @OnClick
    void onContinuePurchasesButtonClick() {
        activity.getDialogController().dismissAll();
        navigator.openShop();
    }

    /**
     * Small bundles, which are downloaded as soon as they are bought, get the
     * downloaded-in-collection text and a Play button; larger ones get the added-in-purchases text
     * and a download button. The fade is used when called from the animator, not when PURCHASED is
     * restored.
     */
    private void showPurchaseCongratulation(boolean showWithAnimation) {
        mBuyText.setText(isSmallBundle ? R.string.packs_downloaded_in_collection: R.string.packs_added_in_purchases);
        mPlayButton.setVisibility(isSmallBundle ? View.VISIBLE : View.GONE);
        mDownloadPacksButton.setVisibility(!isSmallBundle ? View.VISIBLE : View.GONE);
        mPurchaseCongratulation.setVisibility(View.VISIBLE);
        if (showWithAnimation) {
            ObjectAnimator.ofFloat(mPurchaseCongratulation, View.ALPHA, 0f, 1f).start();
        }
    }

    /**
     * Builds the argument Bundle, not the fragment, holding the bundle code under the key that a
     * reads.
     */
    public static Bundle newInstance(String bundleCode) {
        Bundle result = new Bundle();
        result.putString("products_bundle_code_key", bundleCode);
        return result;
    }

    /**
     * Any load failure hides the spinner and shows the no-connection message whatever the cause;
     * the box stays hidden.
     */
    @Override
    public void onError(Throwable e) {
        mProgressIndicator.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
    }

    /**
     * An event can carry several product ids; only a match on this bundle's code marks it
     * purchased, and the loop stops at the first match so that happens once per event.
     */
    @com.squareup.otto.Subscribe
    public void onBuyPackSucceed(BuyPackSucceedEvent event) {
        List<String> packs = event.getProductIds();
        for (String pack : packs) {
            if (pack.equals(bundle.getCode())) {
                markPurchased();
                if (isSmallBundle) {
                    downloadPacks();
                }
                break;
            }
        }
    }

    /**
     * Starts one download per pack code in the bundle, each with a money payment type.
     */
    private void downloadPacks() {
        BillingManager billingManager = activity.getBillingManager();
        for (String pack : bundle.getPackCodes()) {
            DownloadParams packStartParams = DownloadParamsFactory.create(pack, null, PaymentInfo.Type.MONEY);
            packsDownloader.download(billingManager, null, packStartParams);
        }
    }

    /**
     * Hides the spinner, locks the button and records PURCHASED before playing the animation; the
     * congratulation panel comes from the callback given to the animator.
     */
    private void markPurchased() {
        mProgressIndicator.setVisibility(View.GONE);
        mPurchaseButton.setClickable(false);
        state = BundleOfPacksFragment.BundleState.PURCHASED;
        boxAnimator.playPurchasedAnimation();
    }

    /**
     * Any restore event marks this bundle purchased without checking which products were restored,
     * and no downloads are started.
     */
    @com.squareup.otto.Subscribe
    public void onPurchasesRestored(PurchasesRestoredEvent event) {
        markPurchased();
    }

    /**
     * Hides the spinner and shows the generic error message; the state is left unchanged so the
     * user can try again.
     */
    @com.squareup.otto.Subscribe
    public void onPurchaseError(PurchaseErrorEvent event) {
        mProgressIndicator.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.common_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * A cancel only hides the spinner; nothing else changes.
     */
    @com.squareup.otto.Subscribe
    public void onPurchaseCanceledByUser(PurchaseCanceledByUserEvent event) {
        mProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * Puts the top bar into shop mode and refreshes its buttons.
     */
    @Override
    protected void refreshTopBar(TopBarFragment topBarFragment){
        super.refreshTopBar(topBarFragment);

        topBarFragment.setupShopMode();
        topBarFragment.updateButtons();
    }

    /**
     * Injection must come before the presenter is built because it is given purchaseHelper, and a
     * attaches to that presenter later.
     */
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        Injector.getInstance().getComponent().inject(this);
        presenter = new BundleOfPacksPresenterImpl(purchaseHelper, ProductsRepository.getInstance());
    }

    /**
     * Lets each handled event run its own handling.
     */
    @Override
    public void handleEvent(HandledEvent event) {
        event.handle();
    }
}
