/*
 * Fragment that shows daily puzzle packs as a horizontal strip of months above a grid of days, and
 * acts as the view for an injected presenter. onCreate builds a DailyModule and injects the
 * fragment. onViewCreated attaches the presenter, creates the view helpers and registers for bus
 * events and local broadcasts. onDestroyView undoes those registrations. The presenter drives the
 * screen through the view callbacks, with setPacks creating the day adapter and decoration that
 * showDayPack needs. Clicks, scrolls, broadcasts and bus events go back to the presenter. Delete
 * mode limits touches to the month strip and ends on back, on an outside press, or when no
 * deletable pack remains.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.collectevent.ui.tab.ChristmasAdventNavigationTab;
import com.rentania.mpuzzle.android.PuzzleListener;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.utils.SimpleBroadcastReceiver;
import app.model2.ProductIdsValue;
import com.jaldavo.sdk.internal.CardIds;
import androidx.lifecycle.LifecycleOwnerKt;
import com.jaldavo.sdk.internal.DailyEventsListener;
import com.jaldavo.sdk.internal.DailyFragmentBinding;
import daily.DailyModule;
import com.jaldavo.sdk.internal.DailyComponentProvider;
import app.daily.DailyDayItem;
import com.jaldavo.sdk.internal.DailyResourceIds;
import app.daily.DailyPresenterState;
import navigation.NavigationRunner;
import com.jaldavo.sdk.internal.DimenIds6;
import com.jaldavo.sdk.internal.DimenRes3;
import com.jaldavo.sdk.internal.DrawableRes;
import app.core.MainThreadPoster;
import com.rentania.utils.GenericMotionScrollUtils;
import com.jaldavo.sdk.internal.IntegerRes;
import broadcast.LocalBroadcastHelper;
import com.squareup.otto.Subscribe;
import app.daily.DailyPackage;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.jaldavo.sdk.internal.PackageSelectionListener;
import com.rentania.utils.AppContext;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import com.jaldavo.sdk.internal.StringRes;
import com.jaldavo.sdk.internal.ToastPresenter;
import com.rentania.mpuzzle.android.api.events.PictureWasUnlockEvent;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.ViewUtils2;

import app.dialog.confirm.ConfirmPopupFragment;
import audio.AmbientMusicListener;
import audio.MusicManager2;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import app.daily.DailyElementStatus;

public class DailyFragment extends BaseFragment
        implements DailyView2,
        SimpleBroadcastReceiver.OnReceiveListener,
        ConfirmPopupFragment.OnConfirmPopupResultListener,
        PuzzleListener,
        DailyAdapter.OnDayClickListener,
        AmbientMusicListener,
        PackageSelectionListener,
        DailyEventsListener {
    /**
     * Package-private so DailyFragmentBinder.setPresenter can assign it. It must be set before
     * onViewCreated calls attachView, since nearly every callback goes through it.
     */
    DailyView presenter;
    /**
     * Null until the first setPacks call, which is why several callbacks check it. It is never
     * cleared in onDestroyView, so it survives view recreation, and onViewCreated relies on that
     * through hadAdapter.
     */
    private DailyAdapter adapter;
    DailyFragmentBinding binding;
    /**
     * Fades the month strip together with its two top gradients.
     */
    private ViewFader monthPanel;
    /**
     * Fades the days grid together with its label.
     */
    private ViewFader dayPanel;
    private MonthAdapter elementAdapter;
    private DailyItemViews toolbarHelper;
    private GridLayoutManager daysLayoutManager;
    private DailyCardsAnimator headerHelper;
    private MonthLayoutManager monthLayoutManager;
    private SimpleBroadcastReceiver receiver;
    /**
     * Both fades are given a 125 ms duration and fill-after in onViewCreated. When fadeOut ends,
     * it hides the loading view.
     */
    private final Animation fadeIn = new AlphaAnimation(0f, 1f);
    private final Animation fadeOut = new AlphaAnimation(1f, 0f);
    private GridSpacingDecoration itemDecoration;
    /**
     * The fragment's arguments, captured in onViewCreated. onPause stores the days recycler state
     * into this bundle.
     */
    private Bundle args;

    /**
     * packId may be null. onCreate reads both keys back and hands them to DailyModule.
     */
    public static Bundle createArguments(@Nullable String packId, boolean autoOpen) {
        Bundle bundle = new Bundle();
        bundle.putString("start_daily_pack_id", packId);
        bundle.putBoolean("start_daily_pack_day", autoOpen);
        return bundle;
    }

    @Override
    public void showFreeOffer(DailyDayItem item2) {
        if (adapter != null) {
            adapter.updateDay(item2);
        }
    }

    /**
     * The buy button shows only when nothing is downloading, the check succeeded and the pack is
     * not yet downloaded. For example, (false, true, false) makes both the button and the download
     * layout VISIBLE, while any call with puzzlesDownloading true hides the button and sets the
     * layout to GONE.
     */
    @Override
    public void showDownloadState(
            boolean puzzlesDownloading,
            boolean downloadCheckSuccessful,
            boolean downloadSuccessful,
            int progress) {

        toolbarHelper.setBuyButtonVisibility(!puzzlesDownloading && downloadCheckSuccessful && !downloadSuccessful ? View.VISIBLE : View.INVISIBLE);
        toolbarHelper.setDownloadLayoutVisibility(puzzlesDownloading || !downloadCheckSuccessful || downloadSuccessful ? View.GONE : View.VISIBLE);
        // After a finished download, the header animation jumps to its final frame instead of
        // playing on.
        if (downloadCheckSuccessful & downloadSuccessful) {
            headerHelper.skipToEnd();
        }
        // progress is passed through unchanged as the drawable level.
        toolbarHelper.getDownloadProgressDrawable().setLevel(progress);
    }

    @Override
    public void showPuzzleState(DailyElementStatus state) {
        presenter.setPuzzleState(state);
    }

    @Override
    public void showLoadError() {
        ToastPresenter.SHORT.postResourceToast(getContext(), StringRes.common_error_message);
        hideDownloadState();
    }

    @Override
    public void showRetryError() {
        ToastPresenter.SHORT.postResourceToast(getContext(), StringRes.no_internet_connection);
        hideDownloadState();
    }

    @Override
    public void hideDownloadState() {
        toolbarHelper.setDownloadLayoutVisibility(View.GONE);
    }

    /**
     * Integer division, so an odd width rounds down; for example, 1081 gives 540. onCreate passes
     * this value into DailyModule.
     */
    public int getHalfScreenWidth() {
        FragmentActivity activity = requireActivity();
        int width = ViewUtils.getActivityWidth(activity);
        return width / 2;
    }

    /**
     * Needs an attached context, so it can be called only from onCreate onward.
     */
    public int getMonthIconSize() {
        return (int) AppContext.getInstance().getDimension(requireContext(),
                DimenIds6.daily_month_icon);
    }

    @Override
    public void showPacks(List<DailyPackage> packs, boolean completedDownload, DailyPackage preSelection, int position) {
        // Before showSelection has built the month layout manager, an empty list means there is
        // nothing to show; once it exists, an empty list passes on.
        if (monthLayoutManager == null) {
            boolean onlyGift = !packs.isEmpty();
            if (!onlyGift) {
                return;
            }
        }

        if (preSelection == null || preSelection.getType() == 1) {
            return;
        }

        // The days are filled first, so the grid has content before any fade.
        showDayPack(preSelection, position);

        boolean packAlreadyExists = preSelection.isLoaded();
        // The strip is revealed only from INVISIBLE; GONE, as set for a single pack in setPacks,
        // is left as is.
        if (!packAlreadyExists && binding.monthRecycler.getVisibility() == View.INVISIBLE) {
            monthPanel.setVisibleAnimated(View.VISIBLE, true);
        }

        // Both branches end by hiding the loading view: here directly, otherwise through the
        // fadeOut listener once the fade finishes.
        if (completedDownload) {
            hideLoadingView();
        } else {
            binding.dailyLayout.startAnimation(fadeOut);
        }
    }

    @Override
    public void onPackageSelected(long packId) {
        presenter.showTimer2(packId);
    }

    @Override
    public void onPackageOpened(long packId) {
        presenter.showCountdown(packId);
    }

    @Override
    public void refreshPuzzles() {
        if (adapter != null) {
            adapter.resetPressedStates();
        }
    }

    /**
     * Broadcasts can still arrive after the view is gone; these are dropped.
     */
    @Override
    public void onIntentReceived(Context context, Intent intent) {
        if (getView() == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        // The ID extra is cast to String below, so a sender must put a String there. A missing
        // progress extra becomes 0.
        Object message = extras.get("com.zaldaren.mpuzzle.extra.ID");
        if (intent.getAction() != null) {
            presenter.showMessage(intent.getAction(), (String) message, extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0));
        }
    }

    @Override
    public void setDownloadButtonEnabled(boolean enable) {
        binding.cloudLayout.cloudButton.setEnabled(enable);
    }

    @Override
    public void setDownloadProgress(float level) {
        binding.cloudLayout.cloudDownloadProgressBar.setProgress(level);
    }

    @Override
    public void hideAdventTimer() {
        // The tab is only added lazily by showAdventTimer, so it may be absent here.
        ChristmasAdventNavigationTab christmasTab = binding.getRoot().findViewById(CardIds.christmas_advent_tab);
        if (christmasTab != null) {
            christmasTab.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the tab by id, creates and adds one when none is found, then makes it visible and
     * restarts its countdown with leftTime.
     */
    @Override
    public void showAdventTimer(long leftTime) {
        ChristmasAdventNavigationTab christmasTab = binding.getRoot().findViewById(CardIds.christmas_advent_tab);
        if (christmasTab == null) {
            christmasTab = createNavigationTab();
            binding.getRoot().addView(christmasTab);
        }
        christmasTab.setVisibility(View.VISIBLE);
        christmasTab.startTimer(leftTime);
    }

    /**
     * Builds a wrap-content tab pinned to the parent's bottom-right corner. Clicking it calls
     * presenter.showEmpty.
     */
    private ChristmasAdventNavigationTab createNavigationTab() {
        ChristmasAdventNavigationTab christmasTimerTab = new ChristmasAdventNavigationTab(requireContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int bottomMargin = (int) AppContext.getInstance().getDimension(
                requireContext(),
                DimenRes3.christmas_advent_tab_daily_m);
        // The same dimension is used for both the right and the bottom margin.
        layoutParams.setMargins(0, 0, bottomMargin, bottomMargin);
        christmasTimerTab.setLayoutParams(layoutParams);
        christmasTimerTab.setOnClickListener(this::onTabClicked);
        return christmasTimerTab;
    }

    /**
     * showContent true shows the header mode: cards, mail images, central label and buy button,
     * with the days panel hidden. false shows the list mode: the days panel if the pack is loaded,
     * plus the non-central label. Exactly one of the two label backgrounds is visible afterwards.
     */
    @Override
    public void showPackInfo(boolean showContent, boolean isInitial, DailyPackage pack, boolean animateMonth) {
        int visibility = showContent ? View.VISIBLE : View.INVISIBLE;
        headerHelper.setCardsVisibility(visibility);
        binding.labelCentral.setVisibility(visibility);
        binding.mailBack.setVisibility(visibility);
        binding.mailFront.setVisibility(visibility);
        binding.mailTopFirst.setVisibility(visibility);
        binding.mailTopSecond.setVisibility(visibility);
        toolbarHelper.setBuyButtonVisibility(visibility);
        if (showContent) {
            dayPanel.setVisibleAnimated(View.INVISIBLE, false);
            toolbarHelper.setBuyText(pack.buttonText);
            // The buy icon is hidden whenever the pack is downloadable.
            toolbarHelper.setBuyIconHidden(pack.mCanDownload);
            toolbarHelper.setBuyButtonAlpha(1f);
            headerHelper.setMonth(pack.getNumName());
            // On the initial show the content appears without the fade-in.
            if (!isInitial) {
                binding.dailyLayout.startAnimation(fadeIn);
            }
            binding.labelCentral.setText(pack.getFullName());
            binding.labelBg.getRoot().setVisibility(View.VISIBLE);
            binding.nonCentralLabelBg.getRoot().setVisibility(View.GONE);
        } else {
            binding.loadProgress.setVisibility(View.GONE);
            if (pack.isLoaded()) {
                dayPanel.setVisibleAnimated(View.VISIBLE, isInitial);
            }
            if (isInitial) {
                // On the initial list show, the month strip is revealed here only when the month
                // is not animated in some other way.
                if (!animateMonth) {
                    monthPanel.setVisibleAnimated(View.VISIBLE, true);
                }
            } else {
                // Posted so the fade starts after the current layout pass. startFadeIn then checks
                // that the fragment is still added.
                binding.dailyLayout.post(this::startFadeIn);
            }
            binding.label.setText(pack.getFullName());
            binding.nonCentralLabelBg.getRoot().setVisibility(View.VISIBLE);
            binding.labelBg.getRoot().setVisibility(View.GONE);
        }
    }

    private void startFadeIn() {
        if (isAdded()) {
            binding.dailyLayout.startAnimation(fadeIn);
        }
    }

    @Override
    public void showDownloadStart() {
        // The buy button is hidden while the header download animation runs. hideDownloadProgress
        // restores both.
        toolbarHelper.setBuyButtonVisibility(View.INVISIBLE);
        headerHelper.startAnimation();
    }

    @Override
    public void onDayClick(@NotNull DailyDayItem data) {
        openPack(data, false);
    }

    /**
     * Undoes showDownloadStart after a failed download and reports a server connection error.
     */
    @Override
    public void hideDownloadProgress() {
        toolbarHelper.setBuyButtonVisibility(View.VISIBLE);
        headerHelper.reset();
        ToastPresenter.LONG.postResourceToast(mActivity, StringRes.server_connection_error);
        hideDownloadState();
    }

    @Override
    public void showNorsaTia(DailyDayItem item) {
        if (adapter != null) {
            adapter.unpressDay(item, daysLayoutManager);
        }
    }

    @Override
    public void showUnavailable() {
        elementAdapter.setMode(PackageMode.DELETE);
        // Only the month list stays touchable while packs can be deleted
        int[] location = ViewUtils3.getLocationOnScreen(binding.monthRecycler);
        // Screen coordinates taken at call time, built from the on-screen location plus the size.
        // For example, location (0, 200) with a 1080×300 strip gives (0, 200, 1080, 500).
        RectF enabledArea = new RectF(
                location[0],
                location[1],
                location[0] + binding.monthRecycler.getWidth(),
                location[1] + binding.monthRecycler.getHeight());
        mActivity.setEnabledTouchArea(enabledArea);
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is created here, so every binding access in the callbacks assumes the view
        // exists.
        binding = DailyFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected int getBackgroundResId() {
        return DrawableRes.bubble_background;
    }

    @Override
    protected void setupTopBar(TopBarView helper) {
        super.setupTopBar(helper);
        helper.updateTopBar(true);
        helper.hideSettings();
    }

    /**
     * Resets the selected day to 0 and stops the days scroll before anything else, even when the
     * pack turns out to be of type 1.
     */
    private void onItemClicked(View view) {
        int position = binding.monthRecycler.getChildLayoutPosition(view);
        presenter.setSelectedDay(0);
        binding.daysRecycler.stopScroll();
        DailyPackage pack = elementAdapter.getItems().get(position);
        if (pack.getType() == 1) {
            return;
        }
        binding.monthRecycler.smoothScrollToPosition(position);
        // In delete mode, a deletable pack with package info goes to presenter.showPack. Any other
        // pack is selected as if its page had been chosen.
        if (elementAdapter.getMode() == PackageMode.DELETE && pack.canDelete() && pack.getPackageInfo() != null) {
            presenter.showPack(pack);
        } else {
            presenter.setCoinsBalance(position);
        }
    }

    /**
     * Returns true to consume the long press, so no click follows it.
     */
    private boolean onItemLongClicked(final View view) {
        int position = binding.monthRecycler.getChildLayoutPosition(view);
        presenter.setPage(position);
        return true;
    }

    private void onMonthPageSelected(int position) {
        presenter.setCoinsBalance(position);
    }

    /**
     * Replaces any previous month layout manager. Once one exists, showPacks no longer drops empty
     * lists.
     */
    @Override
    public void showSelection(int selectedPosition, int targetPosition) {
        // Both callbacks report the selected page through onMonthPageSelected, truncating the
        // value to int.
        monthLayoutManager = new MonthLayoutManager(binding.monthRecycler,
                viewWidth -> onMonthPageSelected((int) viewWidth),
                childWidth -> onMonthPageSelected((int) childWidth),
                selectedPosition,
                targetPosition,
                getMonthIconSize());
        binding.monthRecycler.setLayoutManager(monthLayoutManager);
        // Routes generic motion events on the strip to the month layout manager's scrolling.
        binding.monthRecycler.setOnGenericMotionListener(GenericMotionScrollUtils.genericMotionScrollHandler(monthLayoutManager));
    }

    /**
     * Does nothing until setPacks has created the adapter, or for packs that are not downloaded
     * or have no days.
     */
    private void showDayPack(DailyPackage pack, int scrollPosition) {
        if (adapter == null
                || pack == null
                || !pack.isLoaded()
                || pack.days == null) {
            return;
        }
        // The decoration is given the day count before the adapter receives the days.
        itemDecoration.setCurrentPosition(pack.days.size());
        adapter.setDays(pack.days, this);
        scrollToPosition(scrollPosition);
    }

    /**
     * Negative positions, such as -1 for no selection, are ignored.
     */
    private void scrollToPosition(int scrollPosition) {
        if (scrollPosition < 0) {
            return;
        }

        binding.daysRecycler.scrollToPosition(scrollPosition);
    }

    private void onTabClicked(View view) {
        presenter.showEmpty();
    }

    /**
     * The retry path ends here, asking the presenter to hide the content.
     */
    private void requestReload() {
        presenter.hideContent();
    }

    /**
     * Wired to the cloud button in onViewCreated.
     */
    private void onCloseClicked(View view) {
        presenter.hideProgress2();
    }

    /**
     * Wired to the buy button in onViewCreated. The reload request runs through NavigationRunner
     * with the fragment's navigation.
     */
    private void onRetryClicked(View view) {
        new NavigationRunner(mNavigation).run(this::requestReload);
    }

    /**
     * Can run from the fadeOut end callback after the view is destroyed, hence the check.
     */
    private void hideLoadingView() {
        if (getView() == null) {
            return;
        }
        binding.loadProgress.setVisibility(View.GONE);
    }

    @Override
    public void showDownloadProgress(boolean visible) {
        ViewUtils2.setVisible(binding.cloudLayout.cloudDownloadProgressBar, visible);
    }

    @Override
    public void showDownloadPanel(boolean visible) {
        ViewUtils2.setVisible(binding.cloudLayout.getRoot(), visible);
    }

    @Override
    public void showDownloadButton(boolean visible) {
        ViewUtils2.setVisible(binding.cloudLayout.cloudButton, visible);
    }

    @Override
    public String getFragmentName() {
        return "365 days";
    }

    @Override
    public String getFragmentTag() {
        return "DailyFragment";
    }

    /**
     * Receives events only between register in onViewCreated and unregister in onDestroyView. The
     * payload is passed on as an unchecked raw List.
     */
    @Subscribe
    public void onBuyPackSucceed(ProductIdsValue buyPackSucceedMessage) {
        presenter.setPuzzleImages((List) buyPackSucceedMessage.getData());
    }

    /**
     * Refreshes only the selected day in the grid, and only once setPacks has created the adapter.
     */
    @Subscribe
    public void onPictureUnlockSucceed(PictureWasUnlockEvent unlockPictureMessage) {
        if (adapter != null) {
            adapter.refreshSelectedDay();
        }
    }

    @Override
    public void refreshSelection() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Records the solved puzzle's id in the fragment arguments under "last_solved_id".
     */
    @Override
    public void onPuzzleSolved(Puzzle info, boolean success) {
        getArguments().putLong("last_solved_id", info.getId());
    }

    @Override
    public void onPuzzleCompletenessChanged(Puzzle info) {
        presenter.showLoadingIndicator();
    }

    @Override
    public void onPuzzleStarted(Puzzle info) {
        //nothing
    }

    /**
     * Back is consumed only to leave delete mode. Otherwise it returns false so normal handling
     * goes on.
     */
    @Override
    public boolean onHardwareBackPressed() {
        if (elementAdapter != null && elementAdapter.getMode() == PackageMode.DELETE) {
            closeDeleteMode();
            return true;
        }
        return false;
    }

    /**
     * Passing null removes the touch restriction set by showUnavailable.
     */
    @Override
    public void closeDeleteMode() {
        if (elementAdapter != null) {
            elementAdapter.setMode(PackageMode.NORMAL);
            mActivity.setEnabledTouchArea(null);
        }
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    public void setPacks(List<DailyPackage> packages, int selection) {
        binding.loadProgress.setVisibility(View.GONE);
        // With exactly one package, the strip is set to GONE, which showPacks never reveals, and
        // the month adapter is not filled.
        boolean hasSinglePackage = packages.size() == 1;
        headerHelper.captureStartPositions(hasSinglePackage);
        Resources resources = mActivity.getResources();
        int daysPerRow = resources.getInteger(IntegerRes.daily_rows);
        if (hasSinglePackage) {
            binding.monthRecycler.setVisibility(View.GONE);
            View root = getView();
            // If the view is already gone, the days grid is left unconfigured.
            if (root == null) {
                return;
            }
            binding.gradientTopLeft.setVisibility(View.GONE);
            binding.gradientTopRight.setVisibility(View.GONE);
        } else {
            elementAdapter.setItems(packages);
            presenter.showError();
        }

        // A new grid layout manager is built on every call, with a column count taken from
        // resources.
        daysLayoutManager = new GridLayoutManager(mActivity, daysPerRow, GridLayoutManager.VERTICAL, false);
        binding.daysRecycler.setLayoutManager(daysLayoutManager);

        int columnSpacing = (int) resources.getDimension(DimenIds6.daily_recycler_internal_margin_horizontal);
        int verticalOffset = (int) resources.getDimension(DimenIds6.daily_recycler_days_margin_top);
        int rowSpacing = (int) resources.getDimension(DimenIds6.daily_recycler_days_internal_margin_top);
        // The old decoration is removed first so the spacing is not applied twice across repeated
        // calls.
        if (itemDecoration != null) {
            binding.daysRecycler.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridSpacingDecoration(daysPerRow, columnSpacing, verticalOffset, rowSpacing);
        binding.daysRecycler.addItemDecoration(itemDecoration);
        // The adapter is reused across calls and across view recreation, keeping its days.
        if (adapter == null) {
            adapter = new DailyAdapter();
        }
        binding.daysRecycler.setAdapter(adapter);
        scrollToPosition(selection);
        OverScrollDecoratorHelper.setUpOverScroll(binding.daysRecycler, 0);
    }

    @Override
    public void playAmbientMusic(MusicManager2 musicManager) {
        musicManager.playMenuMusic();
    }

    /**
     * Undoes each registration made in onViewCreated. Closing delete mode also releases the
     * activity's touch restriction.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainThreadPoster.getInstance().unregister(this);
        LocalBroadcastHelper.getInstance().unregisterReceiver(receiver);
        presenter.detachView();
        closeDeleteMode();
    }

    @Override
    public void requestFreePuzzle(long packId, DailyView2.ReadyCallback readyCallback) {
        presenter.openPuzzle(packId, readyCallback);
    }

    /**
     * Ignored once the fragment is detached. Day clicks arrive here with fromBuy false.
     */
    public void openPack(DailyDayItem puzzle, boolean fromBuy) {
        if (!isAdded()) {
            return;
        }

        presenter.showPuzzle(puzzle, fromBuy, false);
    }

    /**
     * Reads the start pack and auto-open flag, then builds the module and injects this fragment.
     * The application context must implement DailyComponentProvider, or the cast throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String startDailyId = null;
        boolean startDailyDay = false;
        if (args != null) {
            startDailyId = args.getString("start_daily_pack_id");
            startDailyDay = args.getBoolean("start_daily_pack_day");
        }
        // getMonthIconSize and getHalfScreenWidth need an attached context and activity, which
        // onCreate provides.
        DailyModule module = new DailyModule(
                LifecycleOwnerKt.getLifecycleScope(this),
                this,
                startDailyId,
                startDailyDay,
                getMonthIconSize(),
                getHalfScreenWidth(),
                mActivity.isOpenedFromDeepLink(getFragmentTag())
        );
        ((DailyComponentProvider) requireContext().getApplicationContext())
                .createDailyComponent(module)
                .inject(this);
    }

    @Override
    public void onConfirmPopupResult(int tag, ConfirmPopupFragment.ConfirmResult choice) {
        presenter.showBonus(tag, choice);
    }

    @Override
    public int getBackButtonSoundId() {
        return DailyResourceIds.daily_back_button;
    }

    @Override
    public void onPause() {
        // The layout manager is null until setPacks installs one, so there may be no state to
        // save.
        if (binding.daysRecycler.getLayoutManager() != null) {
            args.putParcelable("days_recycler_state", binding.daysRecycler.getLayoutManager().onSaveInstanceState());
        }

        super.onPause();
    }

    /**
     * Written under the same keys that onViewCreated reads back. The mode falls back to NORMAL
     * when the month adapter was never created.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PackageMode elementMode = elementAdapter != null ? elementAdapter.getMode() : PackageMode.NORMAL;
        DailyPresenterState state = presenter.getState();
        outState.putInt("current_daily_element", state.getCurrentDailyElement());
        outState.putSerializable("month_package_mode", elementMode);
        outState.putString("month_id", state.getCurrentMonthId());
        outState.putBoolean("auto_open_daily_dialog_key", state.getAutoOpenDailyDialog());
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached first, because both the restore and the fresh-start branch below call into the
        // presenter.
        presenter.attachView(this);
        if (savedInstanceState != null) {
            PackageMode elementMode = (PackageMode) savedInstanceState.getSerializable("month_package_mode");
            String monthId = savedInstanceState.getString("month_id", "");
            int selectedElement = savedInstanceState.getInt("current_daily_element");
            boolean autoOpen = savedInstanceState.getBoolean("auto_open_daily_dialog_key");
            // Rebuilds the presenter state from the saved element, mode, month id and auto-open
            // flag.
            DailyPresenterState restoredState = new DailyPresenterState(selectedElement, elementMode, monthId, autoOpen);
            presenter.setState(restoredState);
        } else {
            // A fresh start, with no saved state, asks the presenter for the loading indicator.
            presenter.showLoadingIndicator();
        }
        fadeIn.setDuration(125);
        fadeOut.setDuration(125);
        // Fill-after keeps the final alpha, so a faded-out layout stays transparent until fadeIn
        // runs.
        fadeIn.setFillAfter(true);
        fadeOut.setFillAfter(true);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onFadeOutEnd(DailyFragment.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // nothing
            }
        });
        LinearLayout buyButtonLayout = binding.buyButtonLayout.getRoot();
        toolbarHelper = new DailyItemViews(buyButtonLayout);
        // Captured here so that onPause can store the days recycler state.
        args = getArguments();
        headerHelper = new DailyCardsAnimator(view);
        binding.monthRecycler.setItemAnimator(new AlphaItemAnimator());
        toolbarHelper.setBuyButtonClickListener(this::onRetryClicked);
        elementAdapter = new MonthAdapter(getActivity(), Collections.emptyList(),
                this::onItemLongClicked,
                this::onItemClicked,
                getMonthIconSize());
        binding.monthRecycler.setAdapter(elementAdapter);
        // True only when this view is a recreation and setPacks ran earlier. In that case the
        // retained days appear at once; otherwise the days panel starts hidden until showPackInfo
        // or showPacks reveals it.
        boolean hadAdapter = adapter != null;
        monthPanel = new ViewFader(null, 125, new View[]{binding.monthRecycler, binding.gradientTopLeft, binding.gradientTopRight});
        dayPanel = new ViewFader(null, 125, new View[]{binding.daysRecycler, binding.label});

        if (hadAdapter) {
            dayPanel.setVisibleAnimated(View.VISIBLE, true);
        } else {
            dayPanel.setVisibleAnimated(View.INVISIBLE, false);
        }
        // One-shot listener that removes itself before doing anything. Content is requested only
        // when the days grid has a nonzero height and the view still exists.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (binding.daysRecycler.getMeasuredHeight() > 0
                        && getView() != null
                        && getView().getViewTreeObserver() != null) {
                    binding.loadProgress.setVisibility(View.VISIBLE);
                    presenter.showContent();
                }
            }
        });
        MainThreadPoster.getInstance().register(this);
        receiver = new SimpleBroadcastReceiver(this);
        LocalBroadcastHelper.getInstance().registerReceiver(receiver, SimpleBroadcastReceiver.createIntentFilter());
        // Reports the first fully visible day on each scroll. This can be RecyclerView.NO_POSITION
        // (-1) when no item is fully visible.
        binding.daysRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Null until setPacks installs the grid layout manager.
                if (getDaysLayoutManager() != null
                ) {
                    presenter.setSelectedDay(getDaysLayoutManager().findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        binding.cloudLayout.cloudButton.setOnClickListener(this::onCloseClicked);
    }

    private GridLayoutManager getDaysLayoutManager() {
        return daysLayoutManager;
    }

    /**
     * Static entry point used by the fadeOut listener.
     */
    static void onFadeOutEnd(DailyFragment fragment) {
        fragment.hideLoadingView();
    }

    /**
     * Any press outside the allowed area ends delete mode.
     */
    @Override
    public void onPressOutsideEnabledArea(RectF area) {
        super.onPressOutsideEnabledArea(area);
        closeDeleteMode();
    }

    @Override
    public void updatePack(DailyPackage pack) {
        if (elementAdapter != null) {
            // The month item is refreshed only while the strip is visible.
            if (binding.monthRecycler.getVisibility() == View.VISIBLE) {
                elementAdapter.updateItem(pack);
            }
            // Delete mode ends by itself once no pack can be deleted.
            if (!elementAdapter.hasDeletableItem()) {
                closeDeleteMode();
            }
        }
    }
}
