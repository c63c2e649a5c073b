/*
 * Shows a bundle offer dialog with two steps: a first step with product cards and a price, and a
 * second step with either a countdown or a "timer finished" message. An injected
 * BraneDorPresenter, built with the offer type and system state from the arguments, loads the data
 * and drives this view through the BraneDorView callbacks. The fragment lays out views, runs
 * transitions and passes clicks back to the presenter. The offer type picks the card layout,
 * dimensions and title; the system state picks the close icon, ribbon, background, and whether a
 * struck-through old price and discount icon appear. mCloseAction is shared by the close button
 * and the back key; it is cleared while step transitions run and re-armed when they end, and the
 * buy button gets its click handler only when a transition finishes.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import javax.inject.Inject;

import butterknife.BindView;

import app.core.di.AppComponentProvider;
import app.core.di.modules.ConversionOfferModule;

import com.rentania.mpuzzle.android.entities.BraneDorData;
import com.rentania.mpuzzle.android.entities.GiftProduct;
import com.rentania.mpuzzle.android.entities.offers.BraneDor;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.audio.AmbientMusic;
import com.rentania.mpuzzle.android.audio.AmbientMusicListener;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ActionCallback;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.AppContext;
import com.rentania.utils.TimeFormatter;
import com.rentania.utils.confirm.ActionGuard;
import com.rentania.utils.display.DeviceUtils2;

/**
 * Besides the presenter callbacks, it acts as an AmbientMusicListener, so it can choose the
 * looping track through playAmbientMusic.
 */
public class BraneDorDialogFragment extends BaseDialogFragment
        implements BraneDorView, AmbientMusicListener {
    /**
     * Argument key for the offer type; createBundle writes it and onCreate reads it back with the
     * same key.
     */
    private static final String BUNDLE_OFFER_TYPE = "offer_type";
    /**
     * Argument key for the BraneDor system state; it is paired with BUNDLE_OFFER_TYPE in both
     * createBundle and onCreate.
     */
    private static final String BUNDLE_SYSTEM_OFFER_ITEM = "system_offer_item";

    /**
     * Card ids in display order; onProductsLoaded fills the card at index i with product i of the
     * loaded list.
     */
    private static final int[] PACKAGE_CARDS_IDS = new int[]{R.id.card_package_1, R.id.card_package_2, R.id.card_package_3};

    @BindView(R.id.border)
    View mBorder;
    @BindView(R.id.background)
    ImageView mBackground;
    @BindView(R.id.cards)
    ViewGroup mCardsContainer;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.second_step)
    View mSecondStep;
    @BindView(R.id.icon_timer)
    TextView mTimer;
    @BindView(R.id.buy)
    Button mBuy;
    @BindView(R.id.buy_shimmer)
    BitmapShimmerFrame mBuyShimmer;
    @BindView(R.id.refuse)
    Button mRefuse;
    @BindView(R.id.second_step_bg)
    View mSecondStepBg;
    @BindView(R.id.price_progress)
    ProgressBar mPriceProgress;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.old_price)
    TextView mOldPrice;
    @BindView(R.id.discount_icon)
    ImageView mDiscountIcon;
    @BindView(R.id.content_view)
    ConstraintLayout mContentView;

    @Inject
    BraneDorPresenter mPresenter;

    /**
     * Set by initContent: true only for TWO_FOR_ONE_PRICE. It chooses which pair of second-step
     * heights adjustSecondStepBackground uses.
     */
    private boolean mIsTwoCards;

    private TransitionProvider mTransitionProvider;
    private MusicManager mMusicManager;

    /**
     * Returned by getDialogName and replaced whenever the presenter calls updateDialogName.
     */
    private String mDialogName = "BraneDorDialogFragment";

    /**
     * Default exit path: the offer is marked not accepted and the dialog closes. setupSecondStep
     * restores it as the close action when the timer is shown.
     */
    private final ActionCallback mExitAction = () -> {
        setActionAccepted(false);
        close();
    };
    /**
     * Run by both the close button and the back key; null makes both do nothing. It is cleared
     * during step transitions, set to the presenter's close handler after the first step appears,
     * and reset to mExitAction on the timer second step.
     */
    @Nullable
    private ActionCallback mCloseAction = mExitAction;

    private BraneDorData.OfferType mOfferType;
    private BraneDor mOfferSystemState;

    /**
     * Builds the arguments onCreate expects. Both values must be Serializable and must be present,
     * because onCreate casts them and injection depends on them.
     */
    public static Bundle createBundle(BraneDorData.OfferType offerType, BraneDor offerItem) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BraneDorDialogFragment.BUNDLE_OFFER_TYPE, offerType);
        bundle.putSerializable(BraneDorDialogFragment.BUNDLE_SYSTEM_OFFER_ITEM, offerItem);
        return bundle;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_conversion_offer;
    }

    /**
     * The base dialog gets no shared click listener, since every view's clicks are wired
     * individually in this class.
     */
    @Override
    protected View.OnClickListener getBaseListener() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with the
        // bundle from createBundle.
        mOfferType = (BraneDorData.OfferType) getArguments().getSerializable(BUNDLE_OFFER_TYPE);
        mOfferSystemState = (BraneDor) getArguments().getSerializable(BUNDLE_SYSTEM_OFFER_ITEM);
        // Injection runs after both arguments are read, because the module that supplies
        // mPresenter is built from the system state and offer type.
        AppComponentProvider.getInstance()
                .getComponent()
                .plus(new ConversionOfferModule(mOfferSystemState, mOfferType))
                .inject(this);
        mTransitionProvider = new TransitionProvider();
        mMusicManager = new MusicManager();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key goes through mCloseAction, the same as the close button, so while it is
        // null (mid-transition) back presses are ignored.
        return new Dialog(getLifecycleActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (mCloseAction != null) {
                    mCloseAction.call();
                }
            }
        };
    }

    /**
     * Left empty so the base class plays no show sound; the appear sound comes from mMusicManager
     * in onCreateView instead.
     */
    @Override
    protected void playShowSound() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initContent runs once the base class has created the view, because it inflates into,
        // resizes and sets the bound views.
        initContent();

        // The appear sound plays only on a fresh show, not when the fragment is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            mMusicManager.playAppearSound();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onViewCreated: music resources are released and the presenter is detached from
        // this view.
        mMusicManager.release();
        mPresenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view is attached before loadData, so the presenter has somewhere to deliver
        // products, price and step changes.
        mPresenter.attachView(this);
        mPresenter.loadData();

        // Same handler as the back key, so closing follows whatever mCloseAction currently is.
        mClose.setOnClickListener(v -> {
            if (mCloseAction != null) {
                mCloseAction.call();
            }
        });

        // Refuse skips mCloseAction and always closes with the offer not accepted; it is only made
        // visible on the timer-finished second step.
        mRefuse.setOnClickListener(view1 -> {
            mMusicManager.playClickSound();
            setActionAccepted(false);
            close();
        });

        // SRC_IN recolours the loading spinner's indeterminate drawable to the green text colour
        // while the price loads.
        mPriceProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.common_text_butt_green), PorterDuff.Mode.SRC_IN);
    }


    private void initContent() {
        int cardContainerTopMargin;
        int backgroundWidth, backgroundHeight;
        int layout;
        int sale;
        int titleResId;
        // Offer type picks every size and resource. For example, FOUR_FOR_ONE_PRICE reuses the
        // three-card margin and background dimensions but inflates its own layout and the 80 sale
        // drawable.
        switch(mOfferType) {
            case TWO_FOR_ONE_PRICE:
                cardContainerTopMargin = R.dimen.conversion_offer_dialog_2_cards_margin_top;
                backgroundWidth = R.dimen.conversion_offer_dialog_2_1_width;
                backgroundHeight = R.dimen.conversion_offer_dialog_2_1_height;
                layout = R.layout.conversion_offer_2_in_1;
                sale = R.drawable.conversion_offer_sale_50;
                titleResId = DeviceUtils2.isPortrait(requireActivity()) ? R.string.two_for_one_price_port : R.string.two_for_one_price;
                mIsTwoCards = true;
                break;
            case THREE_FOR_ONE_PRICE:
                cardContainerTopMargin = R.dimen.conversion_offer_dialog_3_cards_margin_top;
                backgroundWidth = R.dimen.conversion_offer_dialog_3_1_width;
                backgroundHeight = R.dimen.conversion_offer_dialog_3_1_height;
                layout = R.layout.conversion_offer_3_in_1;
                sale = R.drawable.conversion_offer_sale_65;
                titleResId = DeviceUtils2.isPortrait(requireActivity()) ? R.string.three_for_one_price_port : R.string.three_for_one_price;
                mIsTwoCards = false;
                break;
            case FOUR_FOR_ONE_PRICE:
                cardContainerTopMargin = R.dimen.conversion_offer_dialog_3_cards_margin_top;
                backgroundWidth = R.dimen.conversion_offer_dialog_3_1_width;
                backgroundHeight = R.dimen.conversion_offer_dialog_3_1_height;
                layout = R.layout.conversion_offer_4_in_1;
                sale = R.drawable.conversion_offer_sale_80;
                titleResId = DeviceUtils2.isPortrait(requireActivity()) ? R.string.four_for_one_price_port : R.string.four_for_one_price;
                mIsTwoCards = false;
                break;
            // Any other type leaves every resource id at zero.
            default:
                layout = sale = cardContainerTopMargin = titleResId = backgroundWidth = backgroundHeight = 0;
        }

        // Inflated with mCardsContainer as parent so its layout params fit, but not attached;
        // addView attaches it explicitly.
        View cardsLayout = getLayoutInflater().inflate(layout, mCardsContainer, false);
        mCardsContainer.addView(cardsLayout);

        applyTitleMinWidth();
        mTitle.setText(titleResId);

        adjustBackgroundWidth();
        adjustFirstStepBackground();

        // The chosen dimen resource becomes a pixel top margin for the cards container; the other
        // margins are reset to zero.
        int topMargin = getResources().getDimensionPixelSize(cardContainerTopMargin);
        ConstraintLayout.LayoutParams cardsParams = (ConstraintLayout.LayoutParams) mCardsContainer.getLayoutParams();
        cardsParams.setMargins(0, topMargin, 0, 0);
        mCardsContainer.setLayoutParams(cardsParams);

        int width = getResources().getDimensionPixelSize(backgroundWidth);
        int height = getResources().getDimensionPixelSize(backgroundHeight);

        ViewGroup.LayoutParams mBackgroundParams = mBackground.getLayoutParams();
        mBackgroundParams.width = width;
        mBackgroundParams.height = height;
        mBackground.setLayoutParams(mBackgroundParams);

        // The discount icon only applies to the super offer states and is hidden in portrait;
        // onPriceLoaded and returnToFirstStep use the same landscape rule when they show it again.
        if (isSuperOffer() || isSuperOfferEnded()) {
            mDiscountIcon.setVisibility(DeviceUtils2.isPortrait(requireActivity()) ? View.GONE : View.VISIBLE);
            mDiscountIcon.setImageResource(sale);
        } else {
            mDiscountIcon.setVisibility(View.GONE);
        }

        // This must run after the title and discount icon are set. For BelvaDor it replaces the
        // title text, hides the discount icon and clears the old-price strike-through.
        updateUIElements();
    }

    /**
     * Sets the title's minimum width per offer type by cloning the content view's current
     * constraints, changing one value and applying them back, so constraints set earlier are kept.
     */
    private void applyTitleMinWidth() {
        int minWidth;
        switch (mOfferType) {
            case TWO_FOR_ONE_PRICE:
                minWidth = R.dimen.conversion_offer_title_min_width_2;
                break;
            case THREE_FOR_ONE_PRICE:
                minWidth = R.dimen.conversion_offer_title_min_width_3;
                break;
            case FOUR_FOR_ONE_PRICE:
                minWidth = R.dimen.conversion_offer_title_min_width_4;
                break;
            default:
                minWidth = 0;
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentView);
        set.constrainMinWidth(butterknife.R.id.title, AppContext.getInstance().getDimensionPx(getContext(), minWidth));
        set.applyTo(mContentView);
    }

    /**
     * Sets the border view's width from the per-type dimen. An unlisted type keeps dimension 0 and
     * passes it to getDimensionPx unchanged.
     */
    private void adjustBackgroundWidth() {
        int dimension = 0;
        switch(mOfferType) {
            case TWO_FOR_ONE_PRICE:
                dimension = R.dimen.conversion_offer_bg_width_2;
                break;
            case THREE_FOR_ONE_PRICE:
                dimension = R.dimen.conversion_offer_bg_width_3;
                break;
            case FOUR_FOR_ONE_PRICE:
                dimension = R.dimen.conversion_offer_bg_width_4;
                break;
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentView);
        set.constrainWidth(com.evrito.mopub.R.id.border, AppContext.getInstance().getDimensionPx(getContext(), dimension));
        set.applyTo(mContentView);
    }

    /**
     * Restores the first-step border: a fixed footer height plus a bottom margin per offer type.
     * It is also called from returnToFirstStep to undo the second-step sizing.
     */
    private void adjustFirstStepBackground() {
        int bottomMargin = 0;
        switch (mOfferType) {
            case TWO_FOR_ONE_PRICE:
                bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_2_1;
                break;
            case THREE_FOR_ONE_PRICE:
                bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_3_1;
                break;
            case FOUR_FOR_ONE_PRICE:
                bottomMargin = R.dimen.conversion_offer_dialog_margin_bottom_4_1;
                break;
        }

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentView);
        set.constrainHeight(com.evrito.mopub.R.id.border, AppContext.getInstance().getDimensionPx(getContext(),R.dimen.conversion_offer_first_dialog_footer_height));
        set.setMargin(com.evrito.mopub.R.id.border, ConstraintSet.BOTTOM, getResources().getDimensionPixelSize(bottomMargin));
        set.applyTo(mContentView);
    }

    /**
     * Resizes the border for the second step. Example: three cards with the timer shown use
     * conversion_offer_second_dialog_height_3_cards_timer plus the timer bottom margin; two cards
     * without a timer use conversion_offer_second_dialog_height plus the no-timer margin.
     */
    private void adjustSecondStepBackground(boolean showTimer) {
        int height = mIsTwoCards
                ? getResources().getDimensionPixelSize(showTimer ? R.dimen.conversion_offer_second_timer_dialog_height : R.dimen.conversion_offer_second_dialog_height)
                : getResources().getDimensionPixelSize(showTimer ? R.dimen.conversion_offer_second_dialog_height_3_cards_timer : R.dimen.conversion_offer_second_dialog_height_3_cards);
        int margin = getResources().getDimensionPixelSize(showTimer ? R.dimen.conversion_offer_second_dialog_margin_bottom_timer : R.dimen.conversion_offer_second_dialog_margin_bottom_no_timer);

        ConstraintSet set = new ConstraintSet();
        set.clone(mContentView);
        set.constrainHeight(com.evrito.mopub.R.id.border, height);
        set.setMargin(com.evrito.mopub.R.id.border, ConstraintSet.BOTTOM, margin);
        set.applyTo(mContentView);
    }



    /**
     * Applies the look of the system state on top of what initContent set. States not listed
     * change nothing.
     */
    private void updateUIElements() {
        switch (mOfferSystemState) {
            case BelvaDor:
                mClose.setImageResource(R.drawable.btn_close_offer_red_selector);
                mTitle.setBackgroundResource(R.drawable.big_offer_title_ribbon);
                // A resource id of 0 clears the background image, so only the ribbon and border
                // styling remain.
                mBackground.setImageResource(0);
                int textResId = DeviceUtils2.isPortrait(requireActivity()) ? R.string.big_offer_title_short : R.string.big_offer_title_long;
                mTitle.setText(textResId);
                mDiscountIcon.setVisibility(View.GONE);
                // This clears every paint flag, strike-through included, because BelvaDor uses
                // mOldPrice for the benefit text instead of a crossed-out price.
                mOldPrice.setPaintFlags(0);
                mOldPrice.setVisibility(View.INVISIBLE);
                break;
            case SuperOffer:
            case SuperOfferEnded:
                mClose.setImageResource(R.drawable.btn_close_offer_green_selector);
                mTitle.setBackgroundResource(R.drawable.conversion_offer_title_ribbon);
                mBackground.setImageResource(R.drawable.conversion_offer_bg);
                break;
        }
    }

    /**
     * Music resumes and the presenter is told the dialog started each time the fragment becomes
     * visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMusicManager.resume();
        mPresenter.onStart();
    }

    /**
     * Only the music is paused here; the presenter gets no stop call.
     */
    @Override
    public void onStop() {
        super.onStop();
        mMusicManager.pause();
    }

    /**
     * Fills the coin card and one card per gift product. The cards are looked up inside the
     * inflated card layout under R.id.cards.
     */
    @Override
    public void onProductsLoaded(BraneDorData data) {
        ViewGroup cards = (ViewGroup) mContentView.findViewById(R.id.cards);
        BraneDorCardView coinsView = cards.findViewById(R.id.card_coins);
        coinsView.setAmount(data.getCoinsAmount());
        // Product i goes to PACKAGE_CARDS_IDS[i], so the list must hold no more than three
        // products and the inflated layout must contain each matching card.
        for (int i = 0; i < data.getProducts().size(); i++) {
            GiftProduct giftProduct = data.getProducts().get(i);
            BraneDorCardView card = cards.findViewById(PACKAGE_CARDS_IDS[i]);
            card.setPreview(giftProduct.getPreview());
            card.setAmount(giftProduct.getPuzzleCount());
            // Each listener keeps its own giftProduct, so tapping a card opens that package's
            // info.
            card.setOnClickListener(v -> mNavigation.showPackageInfo(giftProduct.getPackageId()));
        }
    }

    /**
     * Hides the spinner, fills the prices, then animates the price in and arms the buy and close
     * actions when the animation ends.
     */
    @Override
    public void onPriceLoaded(BraneDorData data) {
        mPriceProgress.setVisibility(View.GONE);
        if (isSuperOffer() || isSuperOfferEnded()) {
            // OR keeps the existing paint flags and adds the strike-through, so the old price
            // reads as crossed out only for the super offer states.
            mOldPrice.setPaintFlags(mOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPrice.setText(data.getOldPrice());
        }
        mBuy.setText(AppContext.getInstance().getString(R.string.conversion_offer_buy, data.getPrice()));
        // The delayed transition starts before the visibility changes below, so those changes
        // animate. Its listener, built with firstStep true, wires the buy click and the presenter
        // close action.
        TransitionManager.beginDelayedTransition(mContainerView, mTransitionProvider.getPriceLoadedTransition()
                .addListener(transitionFinishedListener(true)));
        if (!DeviceUtils2.isPortrait(requireActivity()) && (isSuperOffer() || isSuperOfferEnded())) {
            mDiscountIcon.setVisibility(View.VISIBLE);
        }
        // Shown for every state; for BelvaDor its text comes from updateBelvaDorDiscount instead
        // of the old price.
        mOldPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeWindow() {
        close();
    }

    @Override
    public void updateBelvaDorDiscount(int discount) {
        mOldPrice.setText(getString(R.string.big_offer_benefit, discount));
        mOldPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public String getDialogName() {
        return mDialogName;
    }

    @Override
    public void updateDialogName(String name) {
        mDialogName = name;
    }

    /**
     * Skips the second step if the view is gone by the time the hide transition ends. The
     * transition's listener, built with firstStep false, makes the buy button act as back.
     */
    private void runSecondStepTransition(boolean showTimer, BraneDorData data) {
        if (isViewExist()) {
            TransitionManager.beginDelayedTransition(mContentView, mTransitionProvider.getSecondStepTransition()
                    .addListener(transitionFinishedListener(false)));
            setupSecondStep(showTimer, data);
        }
    }

    /**
     * Picks the second-step content. A super offer whose timer is not visible gets the finished
     * text and the refuse button; every other case, BelvaDor included, shows the countdown.
     */
    private void setupSecondStep(boolean timerVisible, BraneDorData data) {
        if (!timerVisible && (isSuperOffer() || isSuperOfferEnded())) {
            mTimer.setVisibility(View.GONE);
            // In this branch the close button is hidden and mCloseAction is left as it was, so
            // refuse is the visible way out.
            mClose.setVisibility(View.GONE);
            mRefuse.setVisibility(View.VISIBLE);
            mSubtitle.setText(R.string.conversion_offer_title_timer_finished);
            mDescription.setText(AppContext.getInstance().getString(R.string.conversion_offer_description_timer_finished, data.getBonusAmount()));
        } else {
            mMusicManager.playTimerSound();
            mTimer.setVisibility(View.VISIBLE);
            mSubtitle.setText(R.string.conversion_offer_title_timer);
            mDescription.setText(R.string.conversion_offer_description_timer);
            // Re-arms the close and back actions that showSecondStep cleared.
            mCloseAction = mExitAction;
        }
        mSecondStep.setVisibility(View.VISIBLE);
        // Buy shows the back label on the second step; transitionFinishedListener(false) gives it
        // the matching decline handler.
        mBuy.setText(R.string.btn_back);
    }

    @Override
    public void updateTimer(long millis) {
        // Returns early when the timer view is not bound, so presenter ticks can arrive without
        // touching a missing view.
        if (mTimer == null) {
            return;
        }
        String timeText = TimeFormatter.formatTime(millis);
        mTimer.setText(AppContext.getInstance().getString(R.string.conversion_offer_timer, timeText));
    }

    @Override
    public void showSecondStep(BraneDorData data, boolean showTimer) {
        // The incoming flag is inverted: showTimer false gives timerVisible true, so the countdown
        // branch of setupSecondStep runs and the taller timer background is used.
        showTimer = !showTimer;
        final boolean timerVisible = showTimer;
        mBuyShimmer.stopShimmer();
        // Cleared so that close and back do nothing while the steps animate; setupSecondStep or a
        // finished transition sets it again.
        mCloseAction = null;
        TransitionManager.beginDelayedTransition(mContentView, mTransitionProvider.getHideFirstStepTransition()
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        mMusicManager.playTransitionSound(timerVisible);
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        runSecondStepTransition(timerVisible, data);
                    }
                }));
        // Called after beginDelayedTransition so hiding the cards, old price and icon, and
        // resizing the border, are animated by that transition.
        hideFirstStep(showTimer);
    }

    /**
     * Both checks compare against mOfferSystemState, which onCreate reads from the arguments.
     */
    private boolean isSuperOffer() {
        return mOfferSystemState.equals(BraneDor.SuperOffer);
    }

    private boolean isSuperOfferEnded() {
        return mOfferSystemState.equals(BraneDor.SuperOfferEnded);
    }

    @Override
    public void showTimerFinished(BraneDorData data) {
        TransitionManager.beginDelayedTransition(mContentView, mTransitionProvider.getTimerFinishedTransition()
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        mMusicManager.playTransitionSound(false);
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        // For BelvaDor the second step is shown only when data is present.
                        if (data != null || isSuperOffer() || isSuperOfferEnded()) {
                            runSecondStepTransition(false, data);
                        }
                    }
                }));
        adjustSecondStepBackground(false);
        // INVISIBLE keeps the second step's space in the layout while its contents are replaced.
        mSecondStep.setVisibility(View.INVISIBLE);
    }

    @Override
    public void returnToFirstStep(BraneDorData data) {
        mBuyShimmer.stopShimmer();
        mCloseAction = null;
        TransitionManager.beginDelayedTransition(mContainerView, mTransitionProvider.getReturnTransition()
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {
                        mMusicManager.playReturnSound();
                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        mCardsContainer.setVisibility(View.VISIBLE);
                        mSecondStep.setVisibility(View.GONE);
                        mRefuse.setVisibility(View.GONE);
                        mOldPrice.setVisibility(View.VISIBLE);
                        if (!DeviceUtils2.isPortrait(requireActivity()) && (isSuperOffer() || isSuperOfferEnded())) {
                            mDiscountIcon.setVisibility(View.VISIBLE);
                        }
                        mClose.setVisibility(View.VISIBLE);
                        adjustFirstStepBackground();
                        // data is read here, inside the end callback, so it must be non-null when
                        // the return is requested.
                        mBuy.setText(AppContext.getInstance().getString(R.string.conversion_offer_buy, data.getPrice()));
                        TransitionManager.beginDelayedTransition(mContainerView, mTransitionProvider.getShowFirstStepTransition()
                                .addListener(transitionFinishedListener(true)));
                        // Made visible after the second beginDelayedTransition so the reappearance
                        // is animated.
                        mContentView.setVisibility(View.VISIBLE);
                    }
                }));
        // Hiding the content starts the return transition; everything else happens in its end
        // callback.
        mContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void closeWithError() {
        dismiss();
        mNavigation.showErrorToast(getString(R.string.conversion_offer_price_error));
    }

    /**
     * INVISIBLE instead of GONE keeps the first-step views' space while the border is resized for
     * the second step.
     */
    private void hideFirstStep(boolean showTimer) {
        mCardsContainer.setVisibility(View.INVISIBLE);
        mOldPrice.setVisibility(View.INVISIBLE);
        mDiscountIcon.setVisibility(View.INVISIBLE);
        adjustSecondStepBackground(showTimer);
    }

    @Override
    public void playAmbientMusic(AmbientMusic ambientMusic) {
        ambientMusic.play(R.raw.randombox_main, true, false);
    }

    /**
     * Shared end-of-transition hook: restarts the buy shimmer and wires the buy button for the
     * step that just appeared. Handlers are attached only here, so taps during an animation do
     * nothing new.
     */
    private TransitionListenerAdapter transitionFinishedListener(final boolean firstStep) {
        return new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {

                // The transition can end after the view is torn down, in which case the views must
                // not be touched.
                if (!isViewExist()) return;

                if (mBuyShimmer != null) {
                    mBuyShimmer.startShimmer();
                }

                if (firstStep) {
                    // First step: buy starts a purchase, and close or back is sent to the
                    // presenter instead of closing directly.
                    mBuy.setOnClickListener(this::onBuyClicked);
                    mCloseAction = () -> onSecondStepClosed();
                } else {
                    // Second step: buy acts as back; mCloseAction is left as setupSecondStep set
                    // it.
                    mBuy.setOnClickListener(this::onDeclineClicked);
                }
            }

            private void onSecondStepClosed() {
                mPresenter.onCloseClicked();
            }

            // Reports the dialog as closed, then lets the presenter handle the back step.
            private void onDeclineClicked(View v) {
                mMusicManager.playClickSound();
                sendDialogClosedEvent(true);
                mPresenter.onBackClicked();
            }

            // onOfferConfirmed is handed to an ActionGuard built on mNavigation, and the dialog
            // closes right after execute returns.
            private void onBuyClicked(View v) {
                mMusicManager.playClickSound();
                new ActionGuard(mNavigation).execute(this::onOfferConfirmed);
                close();
            }

            // Marks the action as accepted before asking the presenter to buy the current offer
            // type.
            private void onOfferConfirmed() {
                setActionAccepted(true);
                mPresenter.buyOffer(mOfferType);
            }
        };
    }
}
