/*
 * Shows the player's puzzle packages and folders in a grid, next to a column of navigation tabs
 * such as daily, feed, random box, offer, collect event and shop. onCreate reads the folder id
 * from the arguments and injects the presenter through a DI component. onViewCreated attaches that
 * presenter, builds the grid, adapter and tab listeners, and registers for download broadcasts and
 * event-bus events; onDestroyView undoes each of these. The presenter drives the screen through
 * callbacks such as onFolderChanged, onElementAdded and the update*Tab methods, while clicks,
 * dialog results, broadcasts and bus events go back to it. mFolderId, mItemsInRow, mLayoutManager
 * and the adapter's PackageMode are shared state: the folder id decides between root and subfolder
 * layout, and DELETE mode limits touches to the list.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import app.core.data.entities.GiftMonthPackage;
import app.core.data.entities.PackageOwnerType;
import app.core.di.AppComponentProvider;
import app.core.di.modules.FragmentNavigationModule;
import app.core.di.modules.PuzzleSelectorModule;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.navigation.NavigationState;
import com.rentania.mpuzzle.android.activities.popupqueue.NavigationRequest;
import com.rentania.mpuzzle.android.collectevent.ui.tab.CollectEventNavigationTabView;
import com.rentania.mpuzzle.android.entities.BraneDorData;
import com.rentania.mpuzzle.android.entities.offers.BraneDor;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.branedor.navigation.BraneDorNavigationTab;
import com.rentania.mpuzzle.android.game.fragments.dialog.PackageDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.ProductDownloadDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.PuzzlesDeleteListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.ConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.focus.FocusTarget;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftDialogListener;
import com.rentania.mpuzzle.android.game.fragments.dialog.gift.getting.GiftInfo;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.EditPackageOptionsDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.options.OptionType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.FolderOrigin;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageFolders;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PuzzleSelectorMode;
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectorItemType;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PackagesItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.PuzzleSelectorAnimations;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListDecorator;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.android.subscription.events.SubscribeSucceedEvent;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.PackageFolder;
import com.rentania.mpuzzle.android.widget.listeners.EditPackageListener;
import com.rentania.mpuzzle.android.widget.listeners.OnClickPackageListener;
import com.rentania.mpuzzle.android.widget.listeners.OnEditPackageModeListener;
import com.rentania.mpuzzle.android.widget.listeners.OnLongClickPackageListener;
import com.rentania.mpuzzle.android.widget.tutorial.PackageTutorialViewController;
import com.rentania.mpuzzle.android.widget.tutorial.TutorialViewController;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ActionCallback;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.ListUtils;
import com.rentania.utils.AppContext;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.TimeFormatter;
import com.rentania.utils.ViewUtils3;
import com.rentania.utils.ViewUtils4;
import com.rentania.utils.broadcast.BroadcastManager;
import com.rentania.utils.decorations.CornerDecorations;
import com.rentania.utils.display.DeviceUtils;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.display.DeviceUtils3;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.eventbus.GetAdPackageEvent;
import com.rentania.utils.eventbus.RewardedAdLoadedEvent;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import timber.log.Timber;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Besides the presenter-facing view interface, this class is the listener for confirm, option,
 * focus, gift and delete dialogs. Nearly every result is passed straight to the presenter, so most
 * behaviour lives there rather than here.
 */
public class PackageSelectorFragment extends LoadableFragment
        implements PackageSelectorView,
        SimpleBroadcastReceiver.ReceiverCallback,
        ConfirmPopupFragment.ConfirmPopupResultListener,
        EditPackageOptionsDialogFragment.EditPackageOptionsListener,
        FocusDialogFragment.FocusTargetListener,
        GiftDialogListener,
        PackageDeleteListener,
        PuzzlesDeleteListener,
        ProductDownloadDeleteListener,
        HomePopupQueueHolder {

    public static final String FRAGMENT_NAME = "MyCollection";

    /**
     * Upper column count. createRvLayoutManager picks it whenever at least three item widths fit
     * beside the navigation tab, and never more, even on very wide screens.
     */
    private static final int PACKAGES_IN_ROW_NORMAL = 3;

    /**
     * Fallback column count for narrow screens. getCurrentItemsInRow also forces it in portrait.
     */
    private static final int PACKAGES_IN_ROW_SMALL = 2;

    /**
     * Argument key written by createBundle. Nothing in this class reads it back.
     */
    public static final String BUNDLE_PACKAGE_ID = "package_id";

    /**
     * Holds the same text as KEY_FOLDER_ID. This one names the argument read in setArgs; the other
     * names the saved-instance-state entry.
     */
    private static final String BUNDLE_FOLDER_ID = "folder_id";

    private static final String KEY_FOLDER_ID = "folder_id";

    /**
     * Saved-state key for the adapter's PackageMode. It is stored as a Serializable so that, for
     * example, delete mode is handed back to a new adapter after recreation.
     */
    private static final String KEY_PACKAGE_MODE = "package_mode";

    @BindView(R.id.packagesRecyclerView)
    RecyclerView packagesRecyclerView;

    @BindView(R.id.game_menu_navigation_container)
    ViewGroup mNavigationContainer;

    /**
     * Nullable because the layout may lack this container. Every use here checks for null first.
     */
    @BindView(R.id.game_menu_navigation_extra_container)
    @Nullable
    ViewGroup mExtraNavigationContainer;

    /**
     * Optional divider that showNavigationTab shows and hides together with the tab containers.
     */
    @BindView(R.id.navigation_tab_divider)
    @Nullable
    View mTabNavigationDivider;

    @BindView(R.id.puzzle_selector_randombox_button)
    ClickableImageView mRandomboxBtnBox;

    @BindView(R.id.puzzles_open_randombox_shimmer)
    BitmapShimmerFrame mRandomboxShimmer;

    @BindView(R.id.puzzle_selector_randombox_timer)
    TextView mRandomboxTimer;

    @BindView(R.id.fragment_container)
    View mFragmentContainer;

    @BindView(R.id.navigation_tab_daily)
    ViewGroup mNavigationTabDaily;

    @BindView(R.id.navigation_tab_feed)
    ViewGroup mNavigationTabFeed;

    @BindView(R.id.navigation_tab_conversion_offer)
    BraneDorNavigationTab mNavigationTabBraneDor;

    @BindView(R.id.navigation_tab_randombox)
    ViewGroup mNavigationTabRandombox;

    @BindView(R.id.navigation_tab_collect_event)
    CollectEventNavigationTabView mCollectEventNavigationTabView;

    @BindView(R.id.left_decoration)
    ImageView mLeftDecoration;

    @BindView(R.id.right_decoration)
    ImageView mRightDecoration;

    @BindView(R.id.shop_sale_ribbon)
    View mShopSaleRibbon;

    /**
     * Filled by the inject(this) call in createComponent. It must be present before any lifecycle
     * method other than onCreate touches it.
     */
    protected PackageSelectorPresenter mPackageSelectorPresenter;

    protected PackagesAdapter mPackageAdapter;

    /**
     * Replaced in onFolderChanged when the column count switches between 2 and 3. Code should read
     * this field each time rather than keep an earlier reference.
     */
    protected LinearLayoutManager mLayoutManager;

    protected PackagesItemDecoration mPackagesItemDecoration;

    /**
     * Id of the folder on screen. A null value or a root id makes isRoot true. It is set from the
     * arguments, then from saved state, and afterwards by onFolderChanged.
     */
    protected String mFolderId;

    /**
     * Only the starting mode handed to the adapter. After initPackagesAdapter, the adapter holds
     * the current mode, and onSaveInstanceState reads it from there.
     */
    private PackageMode mPackageMode;

    private BroadcastReceiver mBroadcastReceiver;

    /**
     * Created in onCreate and used for the delayed rename posts. onDestroyView removes all its
     * pending callbacks so no rename runs against a destroyed view.
     */
    protected Handler mHandler;

    /**
     * Column count computed from the screen width in createRvLayoutManager. getCurrentItemsInRow
     * may return a different value depending on orientation and folder.
     */
    private int mItemsInRow;

    private PuzzleSelectorAnimations mPuzzleSelectorAnimations;

    protected TutorialViewController mTutorialViewController;

    /**
     * One listener shared by every child of both navigation containers. It is created in onCreate
     * so it exists before initNavigation assigns it.
     */
    protected View.OnClickListener mTabsClickListener;

    @Override
    public String getFragmentName() {
        return FRAGMENT_NAME;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_package_selector;
    }

    /**
     * Left empty. Data arrives through the presenter calls made in onViewCreated and onStart.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void cancelLoadData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The folder id is read first, the tab listener must exist before the
        // view is built, and the component needs the activity to check orientation.
        setArgs(getArguments());
        initListeners();
        createComponent(savedInstanceState);
        mHandler = new Handler();
        mBroadcastReceiver = new SimpleBroadcastReceiver(this);
    }

    protected void createComponent(@Nullable Bundle savedInstanceState) {
        // Portrait scrolls through all items at once, while landscape scrolls within subfolders.
        // The choice is passed into the DI module.
        PuzzleSelectorMode mode = DeviceUtils2.isPortrait(requireActivity())
                ? PuzzleSelectorMode.SCROLLABLE_ALL
                : PuzzleSelectorMode.SCROLLABLE_SUBFOLDERS;
        // A navigation state is rebuilt only when the fragment is being recreated. On first
        // creation the navigation module receives null.
        NavigationState navigationState = savedInstanceState != null
                ? NavigationState.NavigationStateFactory.create(savedInstanceState, this)
                : null;
        // The hosting activity is cast to FragmentLikeActivity, so this fragment must live in such
        // an activity, or the cast throws.
        AppComponentProvider.getInstance().getAppComponent()
                .plus(new PuzzleSelectorModule(
                        this,
                        mode,
                        Collections.singletonList(SelectorItemType.PACKAGE),
                        (FragmentLikeActivity) getLifecycleActivity()),
                        new FragmentNavigationModule(
                                navigationState,
                                this
                        ))
                .inject(this);
    }

    public void setArgs(Bundle args) {
        if (args != null) {
            // A missing key falls back to "RootFolder". When there are no arguments, mFolderId
            // stays null, which isRoot also treats as the root.
            mFolderId = args.getString(BUNDLE_FOLDER_ID, "RootFolder");
        }
    }

    private void initListeners() {
        mTabsClickListener = this::handleNavigationTabClick;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the adapter was never created because the view never existed, NORMAL is saved
        // instead.
        outState.putSerializable(KEY_PACKAGE_MODE, mPackageAdapter != null
                ? mPackageAdapter.getPackageMode()
                : PackageMode.NORMAL);
        outState.putString(KEY_FOLDER_ID, mFolderId);

        // The navigation state saved here is what createComponent rebuilds through
        // NavigationStateFactory on recreation.
        NavigationState state = mPackageSelectorPresenter.getNavigationState();
        NavigationState.NavigationStateFactory.saveState(state, outState, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPuzzleSelectorAnimations = new PuzzleSelectorAnimations(mNavigationTabDaily, mShopSaleRibbon);
        mPackageMode = PackageMode.NORMAL;
        if (savedInstanceState != null) {
            // Replaces the NORMAL default with the mode written by onSaveInstanceState. That mode
            // is then given to the adapter in initPackagesAdapter.
            mPackageMode = (PackageMode) savedInstanceState.getSerializable(KEY_PACKAGE_MODE);
            // Arguments take priority: the saved folder is used only when setArgs left mFolderId
            // null.
            if(mFolderId == null)
                mFolderId = savedInstanceState.getString(KEY_FOLDER_ID, "RootFolder");
        }

        if (DeviceUtils2.isPortrait(requireActivity())) {
            ShopListDecorator.initPaddings(getContext(), packagesRecyclerView, R.dimen.portrait_package_selector_width);
        }

        // The presenter must be attached and initialised before the list is built and
        // refreshPackages starts pushing elements into the adapter.
        mPackageSelectorPresenter.attachView(this);

        mPackageSelectorPresenter.initialize(mFirstStart);

        initPackagesRecyclerView();
        initPackagesAdapter();
        initNavigation();

        mPackageSelectorPresenter.refreshPackages();

        // Download and sync intents reach onReceive through this registration, which is removed in
        // onDestroyView.
        BroadcastManager.getInstance().register(mBroadcastReceiver, SimpleBroadcastReceiver.getIntentFilter());

        // In landscape the list's top padding is half of the container height left over by the navigation tabs
        ViewUtils4.runWhenLaidOut(view, () -> {
            // The layout callback can fire after the view is gone, so it returns early instead of
            // touching missing views.
            if (isViewNotExist()) { return; }
            if (!DeviceUtils2.isLandscape(requireActivity())) {
                return;
            }
            if (mNavigationContainer.getChildCount() > 0) {
                // Assumes every tab is as tall as the first. Example: a 1000 px container with 4
                // tabs of 200 px gives (1000 - 800) / 2 = 100 px of top padding.
                int paddingTop = (mFragmentContainer.getHeight() - mNavigationContainer.getChildAt(0).getHeight() * mNavigationContainer.getChildCount()) / 2;
                packagesRecyclerView.setPadding(
                        packagesRecyclerView.getPaddingLeft(),
                        paddingTop,
                        packagesRecyclerView.getPaddingRight(),
                        packagesRecyclerView.getPaddingBottom());
            }
        });
        // Enables the @Subscribe methods for ad, rewarded-ad and subscription events until
        // onDestroyView unregisters them.
        AppEventBus.getInstance().register(this);
        // Used later by showTutorialPackageSelector and prepareTutorial to build tutorial
        // overlays.
        mTutorialViewController = new PackageTutorialViewController();
    }

    @Override
    public void onDestroyView() {
        AppEventBus.getInstance().unregister(this);
        BroadcastManager.getInstance().unregister(mBroadcastReceiver);
        // Puts the adapter back into NORMAL mode before the view is destroyed, so a recreated
        // screen does not start in delete mode.
        resetDeletePackageMode();
        mPackageSelectorPresenter.detachView();
        // Passing null removes every pending callback and message, including the 300 ms rename
        // posts.
        mHandler.removeCallbacksAndMessages(null);
        mPuzzleSelectorAnimations.release();
        setVipVisibility(false);
        super.onDestroyView();
    }

    protected void initPackagesRecyclerView() {
        mLayoutManager = createRvLayoutManager();
        packagesRecyclerView.setLayoutManager(mLayoutManager);
        // Change animations are turned off so that progress updates rebind items in place instead
        // of cross-fading them.
        RecyclerView.ItemAnimator animator = packagesRecyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        setupOverScroll();

        // The decoration needs mItemsInRow, which createRvLayoutManager sets, so the layout
        // manager has to be created first.
        mPackagesItemDecoration = new PackagesItemDecoration(getContext(), mItemsInRow,
                DeviceUtils2.isPortrait(requireActivity()));
        packagesRecyclerView.addItemDecoration(mPackagesItemDecoration);
    }

    /**
     * Protected so that subclasses can replace the over-scroll behaviour of the list.
     */
    protected void setupOverScroll() {
        OverScrollDecoratorHelper.setUpOverScroll(packagesRecyclerView, 0);
    }

    private void initPackagesAdapter() {
        // The adapter starts in mPackageMode, which is NORMAL unless a saved mode was restored.
        mPackageAdapter = new PackagesAdapter(mActivity, mPackageMode);
        mPackageAdapter.setOnClickPackageListener(new PackageClickListener());
        mPackageAdapter.setOnLongClickPackage(new PackageLongClickListener());
        mPackageAdapter.setOnEditPackageListener(new PackageEditListener());
        mPackageAdapter.setOnEditPackageModeListener(new EditPackageModeListener());

        packagesRecyclerView.setAdapter(mPackageAdapter);
    }

    private void initNavigation() {
        initNavigationContainer(mNavigationContainer);
        if (mExtraNavigationContainer != null) {
            initNavigationContainer(mExtraNavigationContainer);
        }
    }

    /**
     * Every child view gets the shared listener. Ids that handleNavigationTabClick does not know
     * fall through to its default branch and do nothing.
     */
    private void initNavigationContainer(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tab = container.getChildAt(i);
            tab.setOnClickListener(mTabsClickListener);
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Finds how many item widths fit beside the navigation tab and reduces that to 2 or 3 columns.
     * Example: a width of 1920 with a 300 px tab and 400 px items gives 1620 / 400 = 4, which
     * becomes 3. A width of 1000 gives 700 / 400 = 1, which becomes 2.
     */
    protected LinearLayoutManager createRvLayoutManager() {
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int navigationTabWidth = this.getResources().getDimensionPixelSize(R.dimen.package_selector_navigation_tab_width);
        int packageSelectorItemWidth = this.getResources().getDimensionPixelSize(R.dimen.package_selector_item_width);
        int itemsInRow = (width - navigationTabWidth) / packageSelectorItemWidth;
        itemsInRow = itemsInRow < PACKAGES_IN_ROW_NORMAL
                ? PACKAGES_IN_ROW_SMALL
                : PACKAGES_IN_ROW_NORMAL;
        mItemsInRow = itemsInRow;

        return createGridLayoutManager(itemsInRow);
    }

    /**
     * Start and progress updates are passed on even without a view. Only finish and fail check
     * isViewNotExist first.
     */
    private void onStartDownload() {
        mPackageSelectorPresenter.onDownloadStarted();
    }

    private void onUpdateDownload(Integer progress, String id) {
        mPackageSelectorPresenter.onDownloadUpdated(progress, id);
    }

    private void onFinishDownload(String id) {
        if (isViewNotExist()) return;
        mPackageSelectorPresenter.onDownloadResult(id, true);
    }

    private void onFailDownload(String id) {
        if (isViewNotExist()) return;
        mPackageSelectorPresenter.onDownloadResult(id, false);
    }

    protected void onGlowAnimationEnd() {

    }

    /**
     * Back has three outcomes. It first leaves delete mode; otherwise, inside a subfolder, it
     * saves the scroll position and lets the presenter go up a level; only at the root does the
     * base class handle it.
     */
    @Override
    public boolean onHardwareBackPressed() {
        boolean isDeletePackageMode = mPackageAdapter.isInDeleteMode();
        if (isDeletePackageMode) {
            resetDeletePackageMode();
            return true;
        } else if (!isRoot()) {
            saveElementsPosition();
            mPackageSelectorPresenter.onBackPressed();
            return true;
        } else return super.onHardwareBackPressed();
    }

    private void resetDeletePackageMode() {
        mPackageAdapter.setPackageMode(PackageMode.NORMAL);
    }

    /**
     * In DELETE mode, touches are limited to the list's rectangle, and a press outside it reaches
     * onPressOutsideEnabledArea, which returns the list to NORMAL. Modes not listed in the switch
     * leave the area unchanged.
     */
    private void initTouchArea(PackageMode mode) {
        switch (mode) {
            case NORMAL:
                mActivity.setEnabledTouchArea(null);
                break;
            case DELETE:
                int[] location = ViewUtils3.getLocation(packagesRecyclerView);
                // The rectangle starts at the position returned by ViewUtils3.getLocation and
                // extends by the list's current width and height. This is why showContent waits
                // for layout before calling this method.
                RectF rectTouchArea = new RectF(location[0],
                        location[1],
                        location[0] + packagesRecyclerView.getWidth(),
                        location[1] + packagesRecyclerView.getHeight());
                mActivity.setEnabledTouchArea(rectTouchArea);
                break;
        }
    }

    @Override
    public void onPressOutsideEnabledArea(RectF rectF) {
        super.onPressOutsideEnabledArea(rectF);
        resetDeletePackageMode();
    }

    /**
     * Called when a rename finishes, to hide the soft keyboard opened for editing.
     */
    protected void completeEditPackage(View itemView) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(itemView.getWindowToken(), 0);
    }

    protected void renamePackage(int position) {
        // Returns null when the item is not laid out. That value is passed to the adapter
        // unchanged, which is why callers delay this call after scrolling.
        RecyclerView.ViewHolder vh = packagesRecyclerView.findViewHolderForAdapterPosition(position);
        mPackageAdapter.startRenamePackage(vh, mActivity);
    }

    protected void updatePackagesBackground(boolean forFolder) {
        if (forFolder) {
            mFragmentContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.shadow_half));
        } else {
            mFragmentContainer.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A null id counts as the root, which also covers fragments created without arguments.
     */
    protected boolean isRoot() {
        return mFolderId == null || PackageFolders.FolderVipRules.isRootFolder(mFolderId);
    }

    /**
     * Saves the first fully visible item and its pixel offset, or position 0 with offset 0 when no
     * item is fully visible. Example: an item whose top is 40 px with 16 px of top padding is
     * saved with offset 24.
     */
    private void saveElementsPosition() {
        int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        int offset = 0;
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder viewHolder = packagesRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (viewHolder != null) {
                offset = getElementOffset(viewHolder.itemView);
            }
        } else {
            firstVisibleItemPosition = 0;
        }
        mPackageSelectorPresenter.saveScrollPosition(firstVisibleItemPosition, offset);
    }

    protected int getElementOffset(View view) {
        return view.getTop() - mLayoutManager.getPaddingTop();
    }

    /**
     * Inside a folder, the list gets a shaded background and the corner decorations are hidden.
     * The navigation tabs are shown only at the root.
     */
    private void updateFolderView(boolean includeVip) {
        boolean isShadowed = PackageFolders.FolderVipRules.isFolder(mFolderId);
        updatePackagesBackground(isShadowed);
        showDecorations(!isShadowed);
        showNavigationTab(isRoot());
        changeVipVisibility(includeVip);
        updateTopBar();
    }

    protected void openFolder(String folderId) {
        mPackageSelectorPresenter.openFolder(folderId);
    }

    private void showDecorations(boolean show) {
        // INVISIBLE, not GONE, so hiding the decorations does not shift the surrounding layout.
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        mLeftDecoration.setVisibility(visibility);
        mRightDecoration.setVisibility(visibility);
    }

    @Override
    public void initGlobalCornerDecorations(CornerDecorations globalCornerDecorations, ImageView leftDecoration, ImageView rightDecoration) {
        // Applies the global decorations to this fragment's own corner images; the image views
        // passed in are ignored.
        globalCornerDecorations.apply(mLeftDecoration, mRightDecoration);
    }

    private void showNavigationTab(boolean show) {
        // GONE removes the tab column entirely, so the list can use its width inside folders.
        int visibility = show ? View.VISIBLE : View.GONE;
        mNavigationContainer.setVisibility(visibility);
        if (mTabNavigationDivider != null) {
            mTabNavigationDivider.setVisibility(visibility);
        }
        if (mExtraNavigationContainer != null) {
            mExtraNavigationContainer.setVisibility(visibility);
        }
    }

    @Override
    public void changeVipVisibility(boolean isVisible) {
        // VIP status is shown only when the presenter asks for it, at the root, and not in
        // portrait.
        boolean needShowVip = isVisible && isRoot() && !DeviceUtils2.isPortrait(requireActivity());
        showVipStatus(needShowVip);
    }

    protected void showVipStatus(boolean show) {
        setVipVisibility(show);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll position on every pause so the presenter can keep it while the screen
        // is away.
        saveElementsPosition();
        mPackageSelectorPresenter.onPause();
    }

    private GridLayoutManager createGridLayoutManager(int spanCount) {
        // While a tutorial is shown, the grid refuses to scroll in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return !mActivity.isTutorialVisible();
            }

            @Override
            public boolean canScrollVertically() {
                return !mActivity.isTutorialVisible();
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Title rows take the whole row. For example, with 3 columns a title uses 3 spans
                // and every other item uses 1.
                return mPackageAdapter.isTitlePosition(position) ? spanCount : 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPackageSelectorPresenter.onStart();
        // After the presenter's start hook, the data is refreshed each time the fragment becomes
        // visible again.
        mPackageSelectorPresenter.refreshOnStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPackageSelectorPresenter.onResume();
        updateTopBar();
        // Subscription state and events are refreshed on every resume, because either may have
        // changed while the screen was away.
        mPackageSelectorPresenter.updateSubscriptionState();
        mPackageSelectorPresenter.updateEvents();
    }

    @Override
    public void onElementsChanged(List<PackageElement> elements, boolean reload) {
        mPackageAdapter.setElements(elements, reload);
    }

    @Override
    public void onElementAdded(int position, boolean isSelected) {
        // After the insert, onItemsCountChanged rebinds the last row when the new item starts a
        // fresh row.
        mPackageAdapter.notifyItemInserted(position);
        onItemsCountChanged(true);
        if (isSelected) {
            mLayoutManager.scrollToPosition(position);
            // The 300 ms delay lets the scroll lay the new item out before renamePackage looks up
            // its view holder.
            mHandler.postDelayed(() -> renamePackage(position), 300);
        }
    }

    @Override
    public void onElementChanged(PackageElement element) {
        mPackageAdapter.onElementChanged(element);
    }

    // Rebinds the trailing items when an insert or removal changes how the last row is filled
    private void onItemsCountChanged(boolean isInserted) {
        int itemsInRow = getCurrentItemsInRow();
        if (itemsInRow > 0) {
            // Example with 3 columns: an insert that brings the count to 7 (7 % 3 == 1) rebinds 4
            // items from position 3. A removal that leaves 6 (6 % 3 == 0) rebinds 3 items from
            // position 3. A count of 8 rebinds nothing.
            int changedItemsCount = mPackageAdapter.getItemCount() % itemsInRow == (isInserted ? 1 : 0)
                    ? itemsInRow + (isInserted ? 1 : 0) : 0;
            if (changedItemsCount > 0) {
                mPackageAdapter.notifyItemRangeChanged(mPackageAdapter.getItemCount() - changedItemsCount, changedItemsCount);
            }
        }
    }

    @Override
    public void onElementDeleted(int position) {
        mPackageAdapter.notifyItemRemoved(position);
        onItemsCountChanged(false);
    }

    @Override
    public void onElementSelected(int position, boolean isSelected) {
    }

    /**
     * In portrait the result is always 2. In landscape with a computed 2, subfolders still get 3
     * columns while the root keeps 2. Otherwise the computed value is used.
     */
    private int getCurrentItemsInRow() {
        if (DeviceUtils2.isPortrait(requireActivity())) {
            return PACKAGES_IN_ROW_SMALL;
        }
        int itemsInRow = mItemsInRow;
        if (itemsInRow == PACKAGES_IN_ROW_SMALL) {
            return isRoot() ? mItemsInRow : PACKAGES_IN_ROW_NORMAL;
        }
        return itemsInRow;
    }

    @Override
    public void onFolderChanged(PackageFolder packageFolder, FolderOrigin folderOrigin, boolean includeVip) {
        mFolderId = packageFolder.getId();
        // Only the 2-column case can switch between root and subfolder counts, so only then are
        // the decoration and grid rebuilt with the new column count.
        if (mItemsInRow == PACKAGES_IN_ROW_SMALL) {
            int itemsInRow = getCurrentItemsInRow();
            mPackagesItemDecoration.setItemsInRow(itemsInRow);
            mLayoutManager = createGridLayoutManager(itemsInRow);
            packagesRecyclerView.setLayoutManager(mLayoutManager);
        }
        // Detaching and reattaching the adapter makes the list drop the views of the previous
        // folder before the new elements are bound.
        packagesRecyclerView.setAdapter(null);
        packagesRecyclerView.setAdapter(mPackageAdapter);
        mPackageAdapter.setElements(packageFolder.getElements(), true);
        updateFolderView(includeVip);

        // Restores the position and offset carried by the folder origin, for example the values
        // saved by saveElementsPosition before entering a folder.
        mLayoutManager.scrollToPositionWithOffset(folderOrigin.getPosition(), folderOrigin.getOffset());
    }

    @Override
    public void updateDailyTab(boolean dailyDrawHasBeenPicked, boolean updateTimerAvailable, SelectorItemType markerType) {
        // The daily tab is visible only while no marker type is set.
        setDailyTabVisibility(markerType == null);
        if (DeviceUtils3.isSupported() && markerType == null) {
            // On supported devices, a picked draw starts the animation, and an available timer
            // update stops it. With neither, the animation is left as it is.
            if (dailyDrawHasBeenPicked) {
                mPuzzleSelectorAnimations.startAnimation(mActivity);
            } else if (updateTimerAvailable) {
                mPuzzleSelectorAnimations.stopAnimation();
            }
        }
    }

    @Override
    public void setDailyTabVisibility(boolean visibility) {
        mNavigationTabDaily.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateFeedTab(boolean isSubscribed) {
        mNavigationTabFeed.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBraneDorTab(@Nullable BraneDorData.OfferType offerType, BraneDor offer) {
        mNavigationTabBraneDor.setOfferType(offerType, offer);
    }

    @Override
    public void updateBraneDorTimer(long millis) {
        mNavigationTabBraneDor.setTimer(millis);
    }

    @Override
    public void updateRenraLorTab(boolean isVisible, boolean isEnabled) {

    }

    @Override
    public void updateRandomboxTab(boolean isVisible, boolean isUnlocked, SelectorItemType markerType) {
        // Visibility and enabled state come from separate flags, so a locked box can still be
        // shown, using the disabled image.
        mNavigationTabRandombox.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mNavigationTabRandombox.setEnabled(isUnlocked);
        mRandomboxBtnBox.setImageResource(isUnlocked ? R.drawable.navigation_tab_random_box : R.drawable.navigation_tab_random_box_disabled);

        // The shimmer runs only for a visible, unlocked box with no marker; in every other case it
        // is stopped.
        if (isVisible && isUnlocked && markerType == null) {
            mRandomboxShimmer.start();
        } else {
            mRandomboxShimmer.stop();
        }
    }

    @Override
    public void updateRandomboxTimer(long millis) {
        // A value of 0 or less counts as unlocked. If the tab's enabled state disagrees, the
        // presenter refreshes the tabs. Example: the tab is disabled and millis is 0, so a refresh
        // runs and the timer is hidden. With 5000 ms left, the formatted time is shown.
        boolean boxUnlocked = millis <= 0;
        if (mNavigationTabRandombox.isEnabled() != boxUnlocked)
            mPackageSelectorPresenter.refreshTabs();
        mRandomboxTimer.setVisibility(boxUnlocked ? View.INVISIBLE : View.VISIBLE);
        if (!boxUnlocked)
            mRandomboxTimer.setText(TimeFormatter.format(millis));
    }

    @Override
    public void updateShopTab(boolean isVisible) {
        // Only starts the shop animation. Passing false leaves it as it is.
        if (isVisible) mPuzzleSelectorAnimations.startShopAnimation();
    }

    @Override
    public void showIndicator() {
        super.showIndicator();
        // Shows a transparent loading indicator over the hidden content.
        mIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        mContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Once loading is done, downloads are refreshed and the current folder is opened through
        // the presenter, which answers with onFolderChanged.
        mPackageSelectorPresenter.refreshDownloads();
        openFolder(mFolderId);
        // Waits for layout because initTouchArea needs the list's real width and height.
        ViewUtils4.runWhenLaidOut(packagesRecyclerView, () -> {
            initTouchArea(mPackageAdapter.getPackageMode());
        });
        // The metronome is started only on devices that are not tablets.
        if (!DeviceUtils.isTablet()) {
            mActivity.startMetronome();
        }
    }

    @Override
    public void onGetGift(GiftInfo giftInfo) {
        mPackageSelectorPresenter.onGetGift(giftInfo);
    }

    @Override
    public void switchMode(PackageMode packageMode) {
        mPackageAdapter.setPackageMode(packageMode);
    }


    @Subscribe
    public void eventGetAdPackage(GetAdPackageEvent event) {
        // Bus events arrive only between onViewCreated and onDestroyView, while this fragment is
        // registered.
        mPackageSelectorPresenter.onGetAdPackage(event.getPackageId());
    }

    @Subscribe
    public void handleRewardedAdLoaded(RewardedAdLoadedEvent event) {
        mPackageSelectorPresenter.refreshTabs();
    }

    @Override
    public void onPuzzlesDeleteConfirmed(long packId) {
        mPackageSelectorPresenter.deletePuzzles(packId);
    }

    @Override
    public void onPackageDeleteConfirmed(long packId) {
        mPackageSelectorPresenter.deletePackage(packId);
    }

    @Override
    public void onEditPackageOptionSelected(OptionType optionType, long packId) {
        switch (optionType) {
            case RENAME:
                // Uses the same 300 ms delay as onElementAdded, so the dialog can close and the
                // item's view holder exists when renaming starts.
                mHandler.postDelayed(() -> renamePackage(mPackageAdapter.getPackageIndex(packId)), 300);
                break;
            case DELETE:
                // The false flag marks a delete. Rename requests from the item editor pass true
                // through the same presenter method.
                mPackageSelectorPresenter.requestPackageAction(packId, false);
                break;

        }
    }

    @Override
    public void scrollToElement(PackageElement element) {
        // Matches elements with equals. If no element matches, the result is null and the list
        // does not scroll.
        ListUtils.FindResult<PackageElement> result = ListUtils.find(mPackageAdapter.getElements(), item -> item.equals(element));
        if (result != null) {
            packagesRecyclerView.smoothScrollToPosition(result.getPosition());
        }
    }

    @Override
    public void setSnowEnabled(boolean isEnabled) {
    }

    @Override
    public void onProductDownloadDeleteConfirmed(String productId) {
        mPackageSelectorPresenter.deleteProductDownload(productId);
    }

    @Override
    public void showPopupInQueue(int priority, NavigationRequest request) {
        mPackageSelectorPresenter.showPopupInQueue(priority, request);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The id extra is read as a plain object. The finish, fail and update branches cast it to
        // String.
        Object id = bundle.get("com.zaldaren.mpuzzle.extra.ID");
        Timber.i(" Receive " + id + " Action " + intent.getAction());
        // Actions not listed are ignored. A finished download also refreshes the download list
        // after the presenter has been told the result.
        switch (intent.getAction()) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                onStartDownload();
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                onFinishDownload((String) id);
                mPackageSelectorPresenter.refreshDownloads();
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                onUpdateDownload(bundle.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0), (String) id);
                break;
            case "com.zaldaren.mpuzzle.action.GLOW_ANIMATION_END":
                onGlowAnimationEnd();
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                onFailDownload((String) id);
                break;
            case "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED":
                // Level sync only refreshes the top bar; the package list is left unchanged.
                TopBarFragment.update();
                break;
        }
    }

    @Override
    public void onImagesDeleted() {
    }

    @Override
    public void showTutorialPackageSelector() {
        // Scrolls back to the top first, and waits for the next layout so the tutorial is built
        // around items that are actually on screen.
        mLayoutManager.scrollToPositionWithOffset(0, 0);
        ViewUtils4.runWhenLaidOut(packagesRecyclerView, () -> {
            float w = AppContext.getInstance().getDimension(requireContext(), R.dimen.package_selector_item_vertical_offset);
            mActivity.showTutorial(mTutorialViewController.createPackageTutorial(packagesRecyclerView, mPackageAdapter, w), null);
        });
    }

    @Override
    public void showCompletedPacksTutorial(int packPosition) {
        // Waits twice: once for the current layout, then again after scrolling, so
        // findViewByPosition can return the target item. If the item is still missing, no focus is
        // shown.
        ViewUtils4.runWhenLaidOut(packagesRecyclerView, () -> {
            if (isViewNotExist()) return;
            packagesRecyclerView.scrollToPosition(packPosition);
            ViewUtils4.runWhenLaidOut(packagesRecyclerView, () -> {
                View view = mLayoutManager.findViewByPosition(packPosition);
                if (view != null) {
                    View imageView = view.findViewById(R.id.folderImage);
                    int[] location = ViewUtils3.getLocation(imageView);
                    // The focus rectangle covers the folder image of the item, at the position
                    // returned by ViewUtils3.getLocation.
                    FocusTarget focusTarget = new FocusTarget(location[0], location[1], imageView.getWidth(), imageView.getHeight());
                    mPackageSelectorPresenter.showFocusTarget(focusTarget);
                }
            });
        });
    }

    @Override
    public void onConfirmPopupResult(int requestCode, ConfirmPopupFragment.ConfirmPopupResult result) {
        // Only a YES answer is acted on. NO and other results are dropped.
        if (result == ConfirmPopupFragment.ConfirmPopupResult.YES)
            handlePositiveConfirmPopupResult(requestCode);
    }

    /**
     * Returns whether the request code was handled: only code 1 is handled here, and it reaches
     * the presenter. Being protected, it lets subclasses add more codes.
     */
    protected boolean handlePositiveConfirmPopupResult(int tutorialStep) {
        switch (tutorialStep) {
            case 1:
                mPackageSelectorPresenter.onPositiveConfirm();
                return true;
        }
        return false;
    }

    @Override
    public void onPackagesLoaded(List<GiftMonthPackage> packages, ActionCallback callback) {
        // The callback runs at once, since this view does nothing with the loaded list.
        callback.call();
    }

    @Override
    public void onPackageAdded(GiftMonthPackage lanveFenPackage) {
    }

    @Override
    public void onPackageDeleted(GiftMonthPackage lanveFenPackage) {
    }

    @Override
    public void onPackageMoved(GiftMonthPackage lanveFenPackage) {
    }

    @Override
    public void onFocusTargetClick() {
        mPackageSelectorPresenter.onFocusTargetClick();
    }

    @Override
    public void onFocusClose() {
        mPackageSelectorPresenter.onFocusClose();
    }

    @Override
    public void prepareTutorial() {
        mActivity.showTutorial(mTutorialViewController.createTutorial(), null);
    }

    @Override
    public void hideTutorial() {
        mActivity.hideTutorial();
    }

    @Override
    public void showTutorialPuzzleSelector() {

    }

    @Override
    public void displayEventButton(File iconSmallLight, File iconLarge, File iconSmallDark, long timeLeft) {
        mCollectEventNavigationTabView.setTimer(timeLeft);
        mCollectEventNavigationTabView.setIcons(iconSmallLight, iconLarge, iconSmallDark);
        mCollectEventNavigationTabView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEventButton() {
        mCollectEventNavigationTabView.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns true for the six known tab ids. Click sounds play only for shop, daily and feed, and
     * the daily tab has its own sound.
     */
    protected boolean handleNavigationTabClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.navigation_tab_randombox:
                mPackageSelectorPresenter.onRandomboxClick();
                break;
            case R.id.navigation_tab_shop:
                SoundManager.getInstance().playClickSound();
                mPackageSelectorPresenter.onShopClick();
                break;
            case R.id.navigation_tab_daily:
                SoundManager.getInstance().playSound(R.raw.daily_open_button);
                mPackageSelectorPresenter.onDailyClick();
                break;
            case R.id.navigation_tab_feed:
                SoundManager.getInstance().playClickSound();
                mPackageSelectorPresenter.onFeedClick();
                break;
            case R.id.navigation_tab_conversion_offer:
                mPackageSelectorPresenter.onBraneDorClick();
                break;
            case R.id.navigation_tab_collect_event:
                mPackageSelectorPresenter.onCollectEventClick();
                break;
            default:
                return false;
        }
        return true;
    }

    private class PackageClickListener implements OnClickPackageListener {
        @Override
        public void onClick(@Nullable View itemView, @Nullable PackageElement element) {
            // Before a folder is opened, the current scroll position is saved so it can be
            // restored when coming back.
            if (element instanceof PackageFolder) {
                saveElementsPosition();
            }
            mPackageSelectorPresenter.onPackageClick(element);
        }

        @Override
        public void onLongClick(@Nullable View itemView, @Nullable PackageElement element) {
            // Long presses arriving through this listener matter only while a tutorial is shown;
            // they then count as a tutorial tap.
            if (mActivity.isTutorialVisible()) {
                mPackageSelectorPresenter.onTutorialTapped();
            }
        }
    }

    private class PackageLongClickListener implements OnLongClickPackageListener {

        @Override
        public void onItemLongClick(View v, int position, PackageElement element) {
            // Long presses that would edit a package are ignored while a tutorial is shown.
            if (!mActivity.isTutorialVisible()) {
                mPackageSelectorPresenter.onPackageLongClick(element);
            }
        }
    }

    private class PackageEditListener implements EditPackageListener {

        @Override
        public void onCompleteEdit(View itemView) {
            completeEditPackage(itemView);
        }

        @Override
        public void onRenameRequested(long packId) {
            // Rename goes through requestPackageAction with true, while delete takes its own
            // presenter path.
            mPackageSelectorPresenter.requestPackageAction(packId, true);
        }

        @Override
        public void onDeleteRequested(long packId) {
            mPackageSelectorPresenter.onDeleteRequested(packId);
        }

        @Override
        public void onSettingsRequested(long packId) {
            mPackageSelectorPresenter.onSettingsRequested(packId);
        }
    }

    private class EditPackageModeListener implements OnEditPackageModeListener {
        @Override
        public void onModeChanged(PackageMode packageMode) {
            // Every mode change, including ones made by the adapter itself, recomputes the touch
            // restriction.
            initTouchArea(packageMode);
        }
    }

    @Subscribe
    public void onSubscribeSucceed(SubscribeSucceedEvent event) {
        // After a successful subscription, both the tabs and the package list are refreshed so
        // subscriber content appears.
        mPackageSelectorPresenter.refreshTabs();
        mPackageSelectorPresenter.refreshPackages();
    }

    @Override
    public boolean needGlobalCornerDecorations() {
        return true;
    }


    public static Bundle createBundle(long packId, boolean forUser) {
        // The first argument to createFolderId is true only when packId is -1L.
        String folderId = PackageFolders.FolderVipRules.createFolderId(
                packId == -1L,
                forUser);
        return createBundle(packId, folderId);
    }

    public static Bundle createBundle(GiftMonthPackage lanveFenPackage) {
        // A null package gives a null bundle rather than one without a folder.
        if (lanveFenPackage == null){
            return null;
        }
        // The folder id is built from whether the user owns the package and from its name.
        String folderId = PackageFolders.FolderVipRules.createFolderId(
                lanveFenPackage.getOwnerType() == PackageOwnerType.USER,
                lanveFenPackage.getName());
        return createBundle(lanveFenPackage.getId(), folderId);
    }

    /**
     * Writes both the package id and folder id. setArgs reads only the folder id.
     */
    private static Bundle createBundle(long packId, String folderId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_PACKAGE_ID, packId);
        bundle.putString(BUNDLE_FOLDER_ID, folderId);
        return bundle;
    }

}
