/*
 * Binds the top bar layout and acts as the passive view for TopBarPresenter. Clicks and lifecycle
 * calls go to the presenter, which answers through TopBarViewInterface to set counts, visibility
 * and timers. The constructor order matters: the presenter is injected, the layout is inflated,
 * the presenter is attached, and only then are coins and level data requested. The instance also
 * listens on the MainThreadPoster bus for coin syncs, refresh requests and rewarded-ad loads, and
 * the static update methods post a refresh onto the main looper for every registered bar.
 * onDestroy undoes the bus registration, the presenter attachment and the pulses.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import audio.MusicManager;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.rentania.mpuzzle.android.AppDimens;
import com.rentania.mpuzzle.android.AppDrawables;
import com.rentania.mpuzzle.android.AppStrings;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.utils.AppContext;
import com.rentania.utils.ValidationUtils;
import com.rentania.utils.ViewUtils;

import app.ui.binding3.TopBarBinding;

import app.di4.MainComponent;

import app.di.topbar.TopBarModule;

import app.renrozo.TalmeTroHint;

import app.model2.CountValue;

import model.coins.CoinsUpdateState;

import com.squareup.otto.Subscribe;

import app.core.MainThreadPoster;
import com.rentania.utils.event.EventRewardedAdLoaded;

import java.io.File;

public class TopBarView implements TopBarViewInterface {

    /**
     * Supplies the content fragment for the back sound, the subject that receives the level
     * position, and the resources for title widths.
     */
    private final FragmentLikeActivity activity;
    private final PulseAnimationController pulseAnimations;
    private final TopBarBinding binding;
    /**
     * Remembered so that updateUi and onHide can reapply it after other changes; it starts out
     * visible.
     */
    private boolean backVisible = true;

    /**
     * Package-private so that TopBarViewMembersInjector can assign it. It stays null until the
     * inject call in the constructor.
     */
    TopBarPresenter presenter;

    public TopBarView(FragmentLikeActivity activity, LayoutInflater layoutInflater, ViewGroup root) {
        this.activity = activity;

        // The application context must implement MainComponent, otherwise this cast throws
        // ClassCastException. The module receives the activity's lifecycle scope.
        MainComponent component = (MainComponent) activity.getApplicationContext();
        component.createTopBarComponent(new TopBarModule(LifecycleOwnerKt.getLifecycleScope(activity)))
                .inject(this);

        pulseAnimations = new PulseAnimationController();
        // Passing true attaches the inflated bar directly to root.
        binding = TopBarBinding.inflate(layoutInflater, root, true);

        // Attached only after the binding exists, because every view method the presenter can call
        // goes through binding.
        presenter.attachView(this);

        initCoinsView();
        updateUi();
        presenter.checkLevelDataUpdated();

        binding.notifications.getRoot().setOnClickListener(this::onNotificationsClick);
        binding.lanviTecIcon.getRoot().setOnClickListener(this::onLanviTecClick);
        binding.referral.setOnClickListener(this::onReferralClick);

        bindBackButton();
        bindLevelClick();
        bindSettingsClick();

        // Registered last, so bus events reach an instance whose presenter and binding are already
        // set.
        MainThreadPoster.getInstance().register(this);
    }

    /**
     * The fragment-specific sound plays only when the content fragment is a BaseFragment; any
     * other fragment goes back silently.
     */
    private void handleBackPressed() {
        Fragment fragment = activity.getContentFragment();
        if (fragment instanceof BaseFragment) {
            int soundId = ((BaseFragment) fragment).getBackButtonSoundId();
            MusicManager.getInstance().playSound(soundId);
        }
        activity.onBackPressed();
    }

    /**
     * Returns early when the view is already in the requested state, so a pulse is not restarted.
     * An INVISIBLE view counts as hidden: showing it starts a pulse, and hiding it sets GONE and
     * stops the pulse.
     */
    private void setViewVisibility(ImageView view, boolean visible) {
        if ((view.getVisibility() == View.VISIBLE) == visible) {
            return;
        }
        if (visible) {
            view.setVisibility(View.VISIBLE);
            pulseAnimations.startPulse(view);
        } else {
            view.setVisibility(View.GONE);
            pulseAnimations.stopPulse(view);
        }
    }

    private void setShopTopPanelBackground() {
        binding.container.setBackgroundResource(AppDrawables.top_panel_bg_shop);
    }

    private void setLevelProgress(float value) {
        binding.ticketsLayout.progressBar.setProgress(value);
    }

    private void updateBackVisibility() {
        binding.backButton.getRoot().setVisibility(backVisible
                ? View.VISIBLE
                : View.GONE);
    }

    private void checkCoins() {
        presenter.checkCoinsCount();
    }

    private void hideTitle() {
        binding.packageSelectorTopbarTitle.getRoot().setVisibility(View.GONE);
    }

    private void hideReferralIcon() {
        presenter.onShowReferralNeedUpdated(false);
    }

    private void bindBackButton() {
        binding.backButton.getRoot().setOnClickListener(this::onBackClick);
    }

    /**
     * Coins are initialised in the presenter first, and then the current count is requested.
     */
    private void initCoinsView() {
        presenter.initCoins();
        binding.coinsRoot.setOnClickListener(this::onCoinsViewClick);

        checkCoins();
    }

    private void bindLevelClick() {
        binding.levelRoot.setOnClickListener(this::onLevelViewClick);
    }

    private void bindSettingsClick() {
        binding.settingsRoot.setOnClickListener(this::onSettingsClick);
    }





    private void onBackClick(View v) {
        handleBackPressed();
    }

    private void onCoinsViewClick(View v) {
        presenter.onCoinsClick();
    }

    private void onLevelViewClick(View v) {
        presenter.onLevelClick();
    }


    private void onTalmeTroClick(View v) {
        presenter.onTalmeTroTimerClick();
    }



    /**
     * Refreshes level data on every registered bar without recounting coins.
     */
    public static void update() {
        update(false);
    }

    private void onSettingsClick(View view) {
        presenter.onSettingsClick();
    }

    private void onNotificationsClick(View view) {
        presenter.onNotificationsClick();
    }

    private void onLanviTecClick(View view) {
        presenter.onLanviTecIconClick();
    }

    private void onReferralClick(View view) {
        presenter.onReferralClick();
    }


    public ImageView getCoinView() {
        return binding.coinsLayout.icon;
    }

    public View getLevelIcon() {
        return binding.ticketsLayout.icon;
    }

    /**
     * Pushes the level anchor point to the activity's subject so other screens can aim at the
     * level icon.
     */
    private void postLevelViewPosition() {
        activity.getLevelViewPositionSubject().onNext(getLevelViewXY());
    }

    /**
     * Returns the bottom-centre point of the level area. For example, a content position of (100,
     * 40) with width 80 and height 30 gives (140, 70). Before layout the width and height are 0,
     * so the result is just the top-left corner.
     */
    public Point getLevelViewXY() {
        int xy[] = ViewUtils.getViewContentPosition(binding.levelRoot);
        int x = xy[0] + binding.levelRoot.getWidth() / 2;
        int y = xy[1] + binding.levelRoot.getHeight();
        return new Point(x, y);
    }

    @Subscribe
    public void handleCoinsSync(CountValue countValue) {
        setCoinsCount(countValue.getData());
    }

    /**
     * Level data is always rechecked, and coins are recounted only when the event asks for it.
     */
    @Subscribe
    public void handleEvent(CoinsUpdateState event) {
        updateTopBar(event.isNeedCoinsUpdate());
    }

    /**
     * A newly loaded rewarded ad makes the presenter initialise coins again.
     */
    @Subscribe
    public void handleRewardedAdLoaded(EventRewardedAdLoaded event) {
        presenter.initCoins();
    }

    public void hideCoins() {
        binding.coinsRoot.setVisibility(View.GONE);
    }

    public void hideLevel() {
        binding.levelRoot.setVisibility(View.GONE);
    }

    public void hideNotifications() {
        presenter.hideNotifications();
    }

    public void hideSettings() {
        binding.settingsRoot.setVisibility(View.GONE);
    }

    public void hideStaticLanviTecIcon() {
        presenter.showStaticLanviTecIcon(false);
    }

    /**
     * Each call replaces the click listener and restarts the countdown from timeLeft.
     */
    @Override
    public void initTalmeTroTimer(int multiplier, long timeLeft) {
        binding.talmeTroTimer.label.setMultiplier(multiplier);
        binding.talmeTroTimer.timer.startWithTimeLeft(timeLeft);
        binding.talmeTroTimer.getRoot().setOnClickListener(this::onTalmeTroClick);
        setTalmeTroTimerVisibility(true);
    }


    /**
     * The bus registration is removed before the presenter is detached, so no event reaches a
     * presenter that has lost its view.
     */
    public void onDestroy()
    {
        MainThreadPoster.getInstance().unregister(this);
        presenter.detachView();

        pulseAnimations.cancel();
    }

    /**
     * Reapplies back visibility and reposts the level position, which may have moved.
     */
    public void onHide()
    {
        updateUi();
    }

    public void onResume() {
        presenter.onResume();
    }

    public void onStart() {
        updateTopBar();
    }

    public void setBackVisible(boolean visible) {
        backVisible = visible;
        updateBackVisibility();
    }

    public void setBlueBackground()
    {
        binding.container.setBackgroundResource(AppDrawables.top_panel_bg);
    }

    /**
     * Only back, level, coins and settings are affected; notifications, referral, the LanviTec
     * icon and the timer stay clickable. A null argument throws NullPointerException when it is
     * unboxed.
     */
    public void setButtonsClicksEnabled(Boolean enabled) {
        binding.backButton.getRoot().setClickable(enabled);
        binding.levelRoot.setClickable(enabled);
        binding.coinsRoot.setClickable(enabled);
        binding.settingsRoot.setClickable(enabled);
    }

    @Override
    public void setCanShowReferral(boolean canShowReferralLocal) {
        presenter.onShowReferralNeedUpdated(canShowReferralLocal);
    }

    public void setCoinsCount(int count) {
        String coinsCount = String.valueOf(count);
        binding.coinsLayout.value.setText(coinsCount);
    }

    @Override
    public void setCoinsEnabled(boolean enabled) {
        binding.coinsRoot.setEnabled(enabled);
    }

    @Override
    public void setLanviTecIconAttentionVisibility(boolean visible) {
        setViewVisibility(binding.lanviTecIcon.attentionIcon, visible);
    }

    /**
     * Resets the bar to the shop layout: clickable buttons, back arrow, coins and settings shown,
     * everything else hidden, with notifications, the static icon, the timer and referral hidden
     * through the presenter.
     */
    public void setDefault() {
        setButtonsClicksEnabled(true);
        setBackVisible(true);

        hideNotifications();
        hideStaticLanviTecIcon();

        showCoins();
        showSettings();

        setShopTopPanelBackground();

        hideLevel();
        hideTitle();

        presenter.hideTalmeTro();
        hideReferralIcon();
    }



    /**
     * Level 0 has its own string. Any other value is formatted into top_bar_level, so 5 fills that
     * string's placeholder with 5.
     */
    public void setLevel(int level) {
        if (level == 0) {
            binding.ticketsLayout.value.setText(
                    AppContext.getInstance().getString(AppStrings.top_bar_zero_level));
            return;
        }

        binding.ticketsLayout.value.setText(String.format(
                AppContext.getInstance().getString(AppStrings.top_bar_level), level));
    }

    @Override
    public void setNotificationsVisibility(boolean visible) {
        binding.notifications.getRoot().setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void setReferralVisibility(boolean visible) {
        binding.referral.setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void setTalmeTroTimerVisibility(boolean visible) {
        View view = binding.talmeTroTimer.getRoot();
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setStaticLanviTecIconVisibility(boolean visible) {
        binding.lanviTecIcon.getRoot().setVisibility(visible
                ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void setUnreadNotificationsAttentionVisibility(boolean visible) {
        setViewVisibility(binding.notifications.unreadNotificationsAttention, visible);
    }

    public void setupTalmeTro() {
        presenter.setupTalmeTro();
    }

    public void showCoins() {
        binding.coinsRoot.setVisibility(View.VISIBLE);
    }

    public void showLevel() {
        binding.levelRoot.setVisibility(View.VISIBLE);
    }

    public void showNotifications() {
        presenter.showNotifications();
    }


    @Override
    public void showTalmeTroHint(int multiplier, @Nullable File imageFile) {
        TalmeTroHint.showTalmeTroHint(
                activity,
                binding.talmeTroTimer.getRoot(),
                multiplier,
                imageFile);

    }

    public void showSettings() {
        binding.settingsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * An empty title hides the block, but the decor and width rules below are still applied to it.
     */
    public void showTitle(String title, boolean isCollectionTitle, boolean isDiffersColors) {
        if (ValidationUtils.isEmpty(title)) {
            hideTitle();
        } else {
            binding.packageSelectorTopbarTitle.collectionName.setText(title);
            binding.packageSelectorTopbarTitle.getRoot().setVisibility(View.VISIBLE);
        }

        // Despite its name, this holds a maximum text width in pixels read from dimension
        // resources; collection titles and puzzle titles use different widths.
        int stripeColor;

        if (isCollectionTitle) {
            binding.packageSelectorTopbarTitle.decorRight.setVisibility(View.VISIBLE);
            binding.packageSelectorTopbarTitle.decorLeft.setVisibility(View.VISIBLE);
            binding.packageSelectorTopbarTitle.collectionName.setAllCaps(true);
            stripeColor = activity
                    .getResources()
                    .getDimensionPixelSize(AppDimens.topbar_collection_title_width);
        } else {
            binding.packageSelectorTopbarTitle.decorRight.setVisibility(View.INVISIBLE);
            binding.packageSelectorTopbarTitle.decorLeft.setVisibility(View.INVISIBLE);
            binding.packageSelectorTopbarTitle.collectionName.setAllCaps(false);
            stripeColor = activity
                    .getResources()
                    .getDimensionPixelSize(AppDimens.topbar_puzzles_title_width);
        }
        binding.packageSelectorTopbarTitle.collectionName.setMaxWidth(stripeColor);
    }

    @Override
    public void updateCoinsCount(int coinsCount) {
        setCoinsCount(coinsCount);
    }

    @Override
    public void updateLevelCount(int level, float progress) {
        setLevel(level);
        setLevelProgress(progress);
    }

    public void updateTopBar() {
        updateTopBar(false);
    }

    public void updateUi() {
        updateBackVisibility();

        // Posted rather than run at once, so the position is read later on the main thread instead
        // of in the middle of the current call.
        new Handler(Looper.getMainLooper()).post(this::postLevelViewPosition);
    }

    /**
     * Safe to call from any thread, because the event is created and posted on the main looper.
     */
    public static void update(boolean coins) {
        new Handler(Looper.getMainLooper()).post(() -> {
            CoinsUpdateState event = new CoinsUpdateState(coins);
            MainThreadPoster.getInstance().post(event);
        });
    }

    /**
     * Level data is always rechecked; coins are recounted only when isCoinsUpdate is true.
     */
    public void updateTopBar(boolean isCoinsUpdate) {
        presenter.checkLevelDataUpdated();
        if (isCoinsUpdate) {
            checkCoins();
        }
    }


}
