/*
 * Drives the game's top bar. It inflates a TopBarBinding, forwards button clicks to an injected
 * TopBarPresenter, and implements TopBarView so the presenter can push coins, level progress,
 * timers and icon states back into the views. Other code can trigger a refresh through the static
 * postBalanceChanged, whose event registered bars receive in handleEvent on the main thread. The
 * constructor registers with AppEventBus and attaches to the presenter, and onDestroy is what
 * unregisters, detaches and releases the pulse animations.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Point;
import app.renrozo.TalmeTroHint;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;

import java.io.File;
import com.rentania.utils.AppContext;

public class TopBarPresenter2 implements TopBarView {
    private final FragmentLikeActivity activity;

    public TopBarPresenter2(FragmentLikeActivity activity,
                            LayoutInflater inflater,
                            ViewGroup container) {
        // controller is read right after inject(this) and is assigned nowhere else in this class,
        // so the injection must come before every other setup step.
        this.activity = activity;
        ((AppComponent) activity.getApplicationContext())
                .plusTopBarModule(new TopBarFactory(
                        ComponentFactory2.create(activity)))
                .inject(this);
        this.viewFader = new PulseAnimationManager();
        // Inflated with attachToRoot true into the given container; every step after this reads
        // binding, so it must precede attachView and the setup calls.
        this.binding = TopBarBinding.inflate(inflater, container, true);
        // Attaches first. setupNavigation then starts the content and level loads,
        // updateDecorAndPost applies back-button visibility and queues the anchor report, and
        // refresh asks the presenter for current state.
        controller.attachView(this);
        setupNavigation();
        updateDecorAndPost();
        controller.refresh();
        binding.notifications.getRoot()
                .setOnClickListener(this::onTopLeftClicked);
        binding.lanviTecIcon.getRoot()
                .setOnClickListener(this::onTopRightClicked);
        binding.referral.setOnClickListener(this::onTitleClicked);
        setupRewardButton();
        setupShopButton();
        setupTitleButton();
        // Registered last, after all views are bound, so any event delivered after registration
        // finds the bar fully set up.
        AppEventBus.getInstance().register(this);
    }

    // =====================================================================
    // State management
    // =====================================================================
    private void clearState() {
        // Turns rewards off in the presenter; initViews calls this as its final step.
        controller.setRewardsEnabled(false);
    }

    // =====================================================================
    // Binding listeners
    // =====================================================================
    private void setupRewardButton() {
        // The backButton root runs the back-press path below rather than a presenter call.
        binding.backButton.getRoot()
                .setOnClickListener(this::onRewardClicked);
    }

    /**
     * loadContent runs before the level load that requestInitialLoad issues, with coinsRoot bound
     * to startGame in between.
     */
    private void setupNavigation() {
        controller.loadContent();
        binding.coinsRoot
                .setOnClickListener(this::onPlayClicked);
        requestInitialLoad();
    }

    private void setupShopButton() {
        binding.levelRoot
                .setOnClickListener(this::onShopClicked);
    }

    private void setupTitleButton() {
        binding.settingsRoot
                .setOnClickListener(this::onSettingsClicked);
    }

    // =====================================================================
    // Listener handlers
    // =====================================================================
    private void onRewardClicked(View view) {
        handleBackPress();
    }

    private void onPlayClicked(View view) {
        controller.startGame();
    }

    private void onShopClicked(View view) {
        controller.openShop();
    }

    /**
     * Bound to the timer root only once onTimerUpdate has run.
     */
    private void onCollectionClicked(View view) {
        controller.openCollection();
    }

    private void onSettingsClicked(View view) {
        controller.openSettings();
    }

    private void onTopLeftClicked(View view) {
        controller.onTopLeftClicked();
    }

    private void onTopRightClicked(View view) {
        controller.onTopRightClicked();
    }

    private void onTitleClicked(View view) {
        controller.onTitleClicked();
    }

    // =====================================================================
    // Helpers
    // =====================================================================
    private void notifyLevelPosition() {
        // Pushes levelRoot's current anchor point to the activity's subject; this runs from a
        // posted message, so the read happens after the current call returns.
        activity.getLevelViewPositionSubject()
                .onNext(computeAnchorPoint());
    }

    /**
     * The sound is picked from the fragment shown before onBackPressed runs; a fragment that is
     * not a BaseFragment2 gets no sound, but the back press still happens.
     */
    private void handleBackPress() {
        Fragment f = activity.getContentFragment();
        if(f instanceof BaseFragment2)
            MusicPlayerManager.getInstance()
                    .playResource(((BaseFragment2) f).getOpenButtonRes());
        activity.onBackPressed();
    }

    /**
     * Changes an icon only when its VISIBLE state differs from the request, so repeated calls do
     * not restart or re-stop the pulse. An INVISIBLE icon counts as hidden: false leaves it
     * INVISIBLE, while true makes it VISIBLE and starts the pulse. Icons that are hidden here
     * become GONE.
     */
    private void setIconVisibility(ImageView icon,
                                   boolean visible) {
        if((icon.getVisibility() == View.VISIBLE) == visible)
            return;
        if(visible) {
            icon.setVisibility(View.VISIBLE);
            viewFader.startPulse(icon);
        } else {
            icon.setVisibility(View.GONE);
            viewFader.stopPulse(icon);
        }
    }

    private void applyShopBackground() {
        binding.rootLayoutView
                .setBackgroundResource(DrawableIds.top_panel_bg_shop);
    }

    private void setProgressValue(float value) {
        binding.ticketsLayout.progressBar.setProgress(value);
    }

    public static void postSilentBalanceRefresh() {
        postBalanceChanged(false);
    }

    /**
     * Static, so code with no reference to a bar can post the event; posting to the main looper
     * runs the handlers on the main thread even when this is called from another thread. true
     * makes handleEvent refresh and request a level load, and false makes it refresh only.
     */
    public static void postBalanceChanged(boolean animate) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BooleanHolder event = new BooleanHolder(animate);
            AppEventBus.getInstance().post(event);
        });
    }

    /**
     * The backButton root is shown only while topBarVisible is true; setEnabledFlag and
     * updateDecorAndPost both reapply this.
     */
    private void updateDecorVisibility() {
        binding.backButton.getRoot().setVisibility(
                topBarVisible ? View.VISIBLE : View.GONE);
    }

    private void hideTitleView() {
        binding.packageSelectorTopbarTitle
                .getRoot()
                .setVisibility(View.GONE);
    }

    // =====================================================================
    // Public API
    // =====================================================================
    public void hideGroupButton() {
        // Hides settingsRoot; showTitleButton makes it visible again.
        binding.settingsRoot.setVisibility(View.GONE);
    }

    /**
     * Sends a false panel state to the presenter; no view is changed here directly.
     */
    public void hideBanner() {
        controller.setPanelState(false);
    }

    /**
     * Sets the multiplier, restarts the countdown from remainingMillis, binds the timer root to
     * the collection action and shows the timer; the click listener is reassigned on every update.
     */
    @Override
    public void onTimerUpdate(int multiplier,
                              long remainingMillis) {
        binding.talmeTroTimer.multiplierView.setMultiplier(multiplier);
        binding.talmeTroTimer.timerView.startWithTimeLeft(remainingMillis);
        binding.talmeTroTimer.getRoot()
                .setOnClickListener(this::onCollectionClicked);
        setRewardTimerVisible(true);
    }

    /**
     * Undoes the constructor's setup: unregisters from the bus, detaches from the presenter and
     * releases the pulse manager.
     */
    public void onDestroy() {
        AppEventBus.getInstance().unregister(this);
        controller.detachView();
        viewFader.release();
    }

    /**
     * Starts true, so the back button stays visible until setEnabledFlag(false) is called.
     */
    private boolean topBarVisible = true;

    private final TopBarBinding binding;
    private final PulseAnimationManager viewFader;

    public void refreshTopBar() { updateDecorAndPost(); }

    TopBarPresenter controller;

    public void resume() { controller.onResume(); }

    public void resetPanel() { refreshPanels(); }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden adsFreeLabel takes no layout space.
     */
    public void setLeftButtonVisible(boolean isVisible) {
        int vis = isVisible? View.VISIBLE
                : View.GONE;
        binding.adsFreeLabel.setVisibility(vis);
    }

    public void setEnabledFlag(boolean isEnabled) {
        topBarVisible = isEnabled;
        updateDecorVisibility();
    }

    public void applyDefaultBackground() {
        binding.rootLayoutView.setBackgroundResource(DrawableIds.top_panel_bg);
    }

    /**
     * Applies one flag to the back, level, coins and settings roots; the Boolean is auto-unboxed,
     * so passing null throws NullPointerException.
     */
    public void setClickableState(Boolean isClickable) {
        binding.backButton.getRoot().setClickable(isClickable);
        binding.levelRoot.setClickable(isClickable);
        binding.coinsRoot.setClickable(isClickable);
        binding.settingsRoot.setClickable(isClickable);
    }

    @Override
    public void setRewardTimerVisible(boolean visible) {
        View v = binding.talmeTroTimer
                .getRoot();
        if(visible)
            v.setVisibility(View.VISIBLE);
        else
            v.setVisibility(View.GONE);
    }

    /**
     * Anchors the hint on the reward icon view and passes the multiplier and an icon file that may
     * be null.
     */
    @Override
    public void showRenroZo(int previousMultiplier,
                               @Nullable File iconFile) {
        TalmeTroHint.showTalmeTroHint(activity,
                binding.talmeTroTimer.rewardIcon,
                previousMultiplier,
                iconFile);
    }

    /**
     * Updates the text before the bar; see setLevelText for the zero case.
     */
    @Override
    public void setLevelProgress(int levelNumber,
                                 float progress) {
        setLevelText(levelNumber);
        setProgressValue(progress);
    }

    public void setRewardsState(boolean enabled) {
        controller.setRewardsEnabled(enabled);
    }

    @Override
    public void setLanviTecIconVisible(boolean visible) {
        setIconVisibility(binding.lanviTecIcon.icon, visible);
    }

    /**
     * Shows the plain decimal form with no grouping; for example, 1500 becomes "1500".
     */
    public void setCoinsText(int value) {
        String s = String.valueOf(value);
        binding.coinsLayout.coinsText.setText(s);
    }

    @Override
    public void setReferralVisible(boolean isVisible) {
        int value = isVisible? View.VISIBLE : View.GONE;
        binding.referral.setVisibility(value);
    }

    /**
     * Resets the bar to its default look: clickable, back button shown, balance refreshed,
     * coinsRoot and settingsRoot shown, levelRoot and title hidden, shop background applied.
     */
    public void initViews() {
        setClickableState(true);
        setEnabledFlag(true);
        syncState();
        hideBanner();
        showCoinsButton();
        showTitleButton();
        applyShopBackground();
        hideSettingsButtonView();
        hideTitleView();
        controller.onInitialized();
        // Runs after onInitialized, so the last rewards flag this method sets is false.
        clearState();
    }

    @Override
    public void setNotificationsIconVisible(boolean isVisible) {
        setIconVisibility(binding.notifications.icon, isVisible);
    }

    @Override
    public void setCoins(int count) {
        setCoinsText(count);
    }

    /**
     * Level 0 uses its own string. Any other number, negatives included, fills the top_bar_level
     * format through String.format in the default locale; for example, 5 becomes the format's
     * argument.
     */
    public void setLevelText(int levelNumber) {
        if(levelNumber == 0)
            binding.ticketsLayout.levelText
                    .setText(AppContext.getInstance()
                            .getString(StringIds.top_bar_zero_level));
        else
            binding.ticketsLayout.levelText
                    .setText(String.format(
                            AppContext.getInstance()
                                    .getString(StringIds.top_bar_level), levelNumber));
    }

    @Override
    public void setNotificationsVisible(boolean isVisible) {
        binding.notifications.getRoot()
                .setVisibility(isVisible ?
                        View.VISIBLE : View.GONE);
    }


    public void loadNextLevel() {
        controller.loadNextLevel();
    }

    /**
     * Invoked by AppEventBus only while this bar is registered; copies the event's coin count into
     * the text.
     */
    @EventSubscriber
    public void handleCoinsSync(CoinsChangedEvent event) {
        setCoinsText(event.getCoins());
    }

    /**
     * Receives the events that postBalanceChanged posts; a true value also requests a level load.
     */
    @EventSubscriber
    public void handleEvent(BooleanHolder holder) {
        updateView(holder.getValue());
    }

    /**
     * Reloads presenter content whenever this event type arrives.
     */
    @EventSubscriber
    public void handleRewardedAdLoaded(EmptyConfig2 e) {
        controller.loadContent();
    }

    public void showCoinsButton() {
        binding.coinsRoot.setVisibility(View.VISIBLE);
    }

    public void showShopButton() {
        binding.levelRoot.setVisibility(View.VISIBLE);
    }

    public void onPanelClosed() {
        controller.handlePanelClosed();
    }

    public void showTitleButton() {
        binding.settingsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * When InputValidator.isNullOrEmpty is true the title view is hidden, yet the icon, caps and
     * width settings below still apply. useColor true shows both side icons, forces all caps and
     * uses the collection width. false makes the icons INVISIBLE, so they keep their space, and
     * uses the puzzles width.
     */
    public void setTitle(String text,
                         boolean useColor,
                         boolean caps) {
        if(InputValidator.isNullOrEmpty(text))
            hideTitleView();
        else {
            binding.packageSelectorTopbarTitle.titleText.setText(text);
            binding.packageSelectorTopbarTitle.getRoot().setVisibility(View.VISIBLE);
        }
        // Holds a pixel size from getDimensionPixelSize, applied as the text's maximum width.
        int widthRes;
        if(useColor) {
            binding.packageSelectorTopbarTitle.titleIconStart.setVisibility(View.VISIBLE);
            binding.packageSelectorTopbarTitle.titleIconEnd.setVisibility(View.VISIBLE);
            binding.packageSelectorTopbarTitle.titleText.setAllCaps(true);
            widthRes = activity.getResources()
                    .getDimensionPixelSize(
                            DimenRes3.topbar_collection_title_width);
        } else {
            binding.packageSelectorTopbarTitle.titleIconStart.setVisibility(View.INVISIBLE);
            binding.packageSelectorTopbarTitle.titleIconEnd.setVisibility(View.INVISIBLE);
            binding.packageSelectorTopbarTitle.titleText.setAllCaps(false);
            widthRes = activity.getResources()
                    .getDimensionPixelSize(
                            DimenRes3.topbar_puzzles_title_width);
        }
        binding.packageSelectorTopbarTitle
                .titleText.setMaxWidth(widthRes);
    }

    @Override
    public void setLanviTecVisible(boolean isVisible) {
        binding.lanviTecIcon.getRoot()
                .setVisibility(isVisible ?
                        View.VISIBLE : View.GONE);
    }

    public void refreshPanels() {
        updateView(false);
    }

    /**
     * Always refreshes the presenter; forceRefresh true also calls loadLevel.
     */
    public void updateView(boolean forceRefresh) {
        controller.refresh();
        if(forceRefresh)
            requestInitialLoad();
    }

    /**
     * Posting defers the anchor report to a later main-thread message instead of reading
     * levelRoot's position inline.
     */
    public void updateDecorAndPost() {
        updateDecorVisibility();
        new Handler(Looper.getMainLooper())
                .post(this::notifyLevelPosition);
    }

    public ImageView getCoinIconView() {
        return binding.coinsLayout.coinIcon;
    }

    public View getProgressRoot() {
        return binding.ticketsLayout.progressRoot;
    }

    /**
     * Returns the center of levelRoot's bottom edge in the coordinates ViewLocationUtils gives.
     * With location (100, 40), width 60 and height 50 it returns (130, 90). Odd widths round down,
     * so width 61 still adds 30. Before layout, width and height are 0, so the point equals the
     * location.
     */
    public Point computeAnchorPoint() {
        int[] coords = ViewLocationUtils
                .getLocation(binding.levelRoot);
        int px = coords[0] +
                binding.levelRoot.getWidth() / 2;
        int py = coords[1] +
                binding.levelRoot.getHeight();
        return new Point(px, py);
    }

    /**
     * Hides coinsRoot; showCoinsButton shows it again.
     */
    public void hideNavButton() {
        binding.coinsRoot.setVisibility(View.GONE);
    }

    /**
     * Hides levelRoot; showShopButton shows it again.
     */
    public void hideSettingsButtonView() {
        binding.levelRoot.setVisibility(View.GONE);
    }

    public void syncState() {
        controller.refreshBalance();
    }

    /**
     * The single path to controller.loadLevel, used by setupNavigation and by updateView(true).
     */
    private void requestInitialLoad() {
        controller.loadLevel();
    }
}
