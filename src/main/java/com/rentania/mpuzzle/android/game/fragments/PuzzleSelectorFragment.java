/*
 * Hosts the collection screen: a RecyclerView strip of package elements on top and a GLSurfaceView
 * carousel of the selected package's icons below, with tab navigation, rename fields and popups.
 * onViewCreated builds the views and starts AsyncLoadData, which reads packages from DBPackageInfo
 * on a background thread, fills mPhotoList and mPuzzleList and builds carousel icons through
 * CarouselIconProvider; its onPostExecute then selects a package in the adapter. Selecting an
 * element runs PackageEventListener.onClickElement, which sets mCurrentPackageId and
 * mCurrentPuzzleIndex and hands that element's icons to the renderer. Download broadcasts, billing
 * callbacks and event bus posts change the lists in place and notify the adapter; the current
 * package, puzzle index and photo mode are kept across instance-state saves and in AppSettings.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rentania.account.SessionManager;
import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.IBuildDecorator;
import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.account.AchieveManager;
import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.billing.listeners.FragmentBillingListener;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.entities.AdModel;
import com.rentania.mpuzzle.android.entities.Product;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.dialog.DescriptionCarouselDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.DifficultyPopup;
import com.rentania.mpuzzle.android.game.fragments.dialog.LevelUpDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.QuestionPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImagePickerFragment;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.CarouselIconProvider;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.DialogContextMenu;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.DialogPackage;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.PackageElementProvider;
import com.rentania.mpuzzle.android.game.fragments.puzzleselector.PopupProvider;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.FragmentFeed;
import com.rentania.mpuzzle.android.game.utils.PuzzlePiecesUtils;
import com.rentania.mpuzzle.android.game.utils.andengine.ColorPolicy;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.downloader.ExtraDailyDownloader;
import com.rentania.mpuzzle.android.market.helpers.TypePuzzle;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.ICarouselListener;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAd;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAlbum;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconBuyMore;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconPhoto;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.widget.PackagesAdapter;
import com.rentania.mpuzzle.android.widget.elements.AdsProductsSetElement;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.CreateAlbumPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DailyPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.DownloadElement;
import com.rentania.mpuzzle.android.widget.elements.GoldPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.UserPackageElement;
import com.rentania.mpuzzle.android.widget.interfaces.OnCompleteEditListener;
import com.rentania.mpuzzle.android.widget.interfaces.OnLongClickPackage;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.DBPackagesImporter;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.PackageFactory;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.CommonPreferences;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.SimpleBroadcastReceiver;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.device.DeviceType;
import com.rentania.utils.device.DeviceUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventPackageDelete;
import com.rentania.utils.event.EventPackageRename;
import com.rentania.utils.event.EventPuzzleDelete;
import com.rentania.utils.event.EventPuzzlePlay;
import com.rentania.utils.event.EventPuzzleRename;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PuzzleSelectorFragment extends ImagePickerFragment implements SimpleBroadcastReceiver.OnReceiveListener, GameFragment.IGameFragment, QuestionPopupFragment.IQuestionPopupCallback {

    public static final String BUNDLE_CURRENT_PACKAGE_ID = "package_id";
    public static final String BUNDLE_PHOTO_MODE = "photo_mode";


	/* Constants */

    private static final String KEY_PACKAGE_ID = "package_current_id";
    /**
     * Instance-state key; it has the same text as BUNDLE_PHOTO_MODE, but the two are written to
     * different bundles, so they do not collide.
     */
    private static final String KEY_PHOTO_MODE = "photo_mode";
    /**
     * Instance-state key for mCurrentPuzzleIndex, restored in onCreate before the arguments are
     * applied.
     */
    private static final String KEY_PUZZLE_INDEX = "puzzle_current_index";
    /**
     * Pseudo package id that marks the "started puzzles" element; no real package id is compared
     * against it. switchMode uses -1 for "nothing selected", and setCurrentPackageId rejects both
     * values because it accepts only ids above zero.
     */
    private static final int PACKAGE_STARTED_ID = -2;

    /**
     * How long, in milliseconds, the daily tab icon keeps repeating its scale animation before the
     * shimmer effect takes over; 10 * 1000 gives 10 seconds.
     */
    private static final int DAILY_ICON_SCALE_DURATION = 10 * 1000;

    /* Views */

    private View mRootView;
    /**
     * Bound through the ButterKnife annotation; it must be bound before updateDailyNavigationTab
     * runs, because that method hides this frame or later starts its shimmer.
     */
    @BindView(R.id.navigation_tab_daily)
    BitmapShimmerFrame navigationTabDaily;
    @BindView(R.id.navigation_tab_daily_icon)
    ImageView dailyIcon;
    /**
     * Parent of the navigation tabs; each of its direct children gets mTabsClickListener, and the
     * whole container is hidden in photo mode.
     */
    private ViewGroup mNavigationContainer;

    private GLSurfaceView carouselSurfaceView;
    private RecyclerView recyclerView;


	/* Variables */

    private boolean mPhotoMode;
    /**
     * volatile because AsyncLoadData.doInBackground can rewrite it on a worker thread while the
     * main thread reads it in getCurrentPackageIndex and saveLastOpenedPackage. Holds a real
     * package id, PACKAGE_STARTED_ID or -1.
     */
    private volatile long mCurrentPackageId;
    /**
     * Created in onCreate on the main thread, so every Runnable posted to it (billing updates,
     * delayed renames and scrolls) runs on the main thread.
     */
    private Handler mHandler;
    /**
     * Wall-clock time in milliseconds at which the daily icon scale loop stops; 0 means the
     * animation has not been started for the current view.
     */
    private long dailyAnimationEndTimeMS;
    PackagesAdapter mPackageAdapter;
    protected MainActivity mActivity;
    /**
     * The NorsaTia that the context menu, rename, delete and difficulty actions work on; the
     * carousel sets it on an icon click or long press.
     */
    NorsaTia mNorsaTia;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Index of the centred carousel icon inside the current element's icon list; setCarouselData
     * resets it to 0 when it is past the end of that list.
     */
    int mCurrentPuzzleIndex;
    private PackageEventListener mPackageEventListener;
    private PopupProvider mPopupProvider;
    private CarouselIconProvider mCarouselIconProvider;
    private PackageElementProvider mPackageElementProvider;
    /**
     * Set by onPuzzleSolved and read after the glow animation to move to the next icon; it is
     * cleared in onDetach and once it is removed from the started list.
     */
    private NorsaTia mSolvedNorsaTia;
    /**
     * Used for continue started puzzle logic. All started pictures stored in this list.
     */
    private List<NorsaTia> mStartedPuzzles;
    CarouselRenderer mCarouselRenderer;
    volatile EditText mPuzzleName;
    private EditText mCurrentEt;
    /**
     * The three lists are assigned on the AsyncLoadData worker thread and then read on the main
     * thread, so they are volatile. mListPackages always points to either mPhotoList or
     * mPuzzleList, chosen by mPhotoMode.
     */
    private volatile List<BaseElement> mPuzzleList;
    private volatile List<BaseElement> mPhotoList;
    private volatile List<BaseElement> mListPackages;

    /**
     * Listeners
     */

    private View.OnClickListener mTabsClickListener = view -> {
        // The photos tab only swaps the lists through switchMode; the shop, daily and feed tabs
        // leave this fragment through navigation.
        switch (view.getId()) {
            case R.id.navigation_tab_photos:
                switchMode(true);
                break;
            case R.id.navigation_tab_shop:
                MusicManager.playClick();
                mNavigation.moveShop();
                break;
            case R.id.navigation_tab_daily:
                MusicManager.playSound(R.raw.daily_open_button);
                mNavigation.moveDaily();
                break;
            case R.id.navigation_tab_communication:
                mActivity.moveFeed(null);
                break;
        }
    };

    /**
     * Billing results can arrive off the main thread, so each removal is posted to mHandler. The
     * adapter is refreshed only when the gold or premium plate was actually in mPuzzleList.
     */
    private FragmentBillingListener mFragmentBillingListener = new FragmentBillingListener() {
        @Override
        public void onBillingBuyRemoveAd(boolean success, String productCode, String orderId) {
            // The gold element is removed here because the remove-ad purchase is what it offers;
            // if the plate was never added, the list and adapter stay as they are.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mPackageElementProvider.isGoldPackPlateAdded())
                        return;
                    mPackageElementProvider.deleteGoldElement(mPuzzleList);
                    mPackageAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onBillingBuyPremium(boolean success, String productCode, String orderId) {
            // Premium purchase removes the premium account plate from mPuzzleList in the same
            // guarded way.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mPackageElementProvider.isPremiumPlateAdded())
                        return;
                    mPackageElementProvider.deletePremiumAccountElement(mPuzzleList);
                    mPackageAdapter.notifyDataSetChanged();
                }
            });

        }
    };

    /**
     * Bridges CarouselRenderer callbacks to the fragment: icon changes update the name field and
     * the viewed time, and clicks open dialogs or navigate according to the icon's concrete class.
     */
    private ICarouselListener mCarouselListener = new ICarouselListener() {

        // Runs whenever the centred icon changes; any open rename is ended before the name field
        // shows the new icon's name.
        @Override
        public void onChangeIcon(IIconView iconView) {
            // The renderer's index is copied first, so the index saved in onPause and used by the
            // next-icon logic follows the user's scrolling.
            mCurrentPuzzleIndex = mCarouselRenderer.getCurrentIndex();
            finishEdit();
            if (mPuzzleName == null) return;
            updatePuzzleText(iconView);
            //update puzzle info
            if (iconView instanceof IconView) {
                // Only IconView entries carry a NorsaTia; the viewed time is set in memory at once
                // and written to the database on a separate thread, and getLastViewedPuzzleIndex
                // later reads it.
                final NorsaTia puzzle = ((IconView) iconView).getNorsaTia();
                puzzle.setTimeViewed(System.currentTimeMillis());
                new Thread(() -> DBPackageInfo.getInstance().savePuzzleTimeViewed(puzzle)).start();

            }
        }

        // A long press opens the context menu only for icons of a USER package or while the
        // started-puzzles element is selected; the flag passed tells the menu whether the icon
        // belongs to a USER package.
        @Override
        public void onLongPress(IIconView iconView) {
            if (!(iconView instanceof IconView)) {
                return;
            }
            final NorsaTia norsaTia = ((IconView) iconView).getNorsaTia();
            BaseElement currentElement = mPackageAdapter.getCurrentElement();
            final boolean isStartPuzzlePackage = currentElement instanceof StartPuzzlesElement;
            if (norsaTia.getParent().getType() == TypePackage.USER || isStartPuzzlePackage) {
                mNorsaTia = norsaTia;
                showContextMenu(norsaTia.getParent().getType() == TypePackage.USER);
            }
        }

        @Override
        public void onClickSurface() {
            finishEdit();
        }

        // Dispatches on the icon's concrete class: IconView opens the difficulty dialog,
        // IconBuyMore opens the shop, IconPhoto and IconAlbum start the image pickers, and IconAd
        // opens its product. Returns false only when none of these match.
        @Override
        public boolean onClickIcon(GLPuzzleIcon icon) {
            final IIconView icv = icon.getIconView();
            if (icv instanceof IconView) {
                finishEdit();
                mNorsaTia = ((IconView) icv).getNorsaTia();
                showDifficultChooseDialog();
            } else if (icv instanceof IconBuyMore) {
                mNavigation.moveShop();
            } else if (icv instanceof IconPhoto) {
                movePhoto();
            } else if (icv instanceof IconAlbum) {
                moveGallery();
            } else if (icv instanceof IconAd) {
                mNavigation.moveProduct(((IconAd) icv).getIdentifier(), "AdsSection");
            } else {
                return false;
            }
            return true;
        }

        @Override
        public void onClickDescription(NorsaTia norsaTia) {
            DescriptionCarouselDialogFragment.show(mActivity, PuzzleSelectorFragment.this, norsaTia);
        }


        // Fades the name field as the carousel moves between icons; an empty name is kept fully
        // transparent.
        @Override
        public void onCurrentOffsetChanged(int current, float offset) {
            if (mPuzzleName == null) return;
            if (mPuzzleName.getText().length() <= 0) {
                setPuzzleTextAlpha(0.0f);
            } else {
                // The alpha is 1 - |2·offset - 1|, so it peaks when the icon is centred: offset
                // 0.5 gives 1.0, offset 0.25 gives 0.5, and offsets 0 or 1 give 0.
                float res = Math.abs(offset * 2.0f - 1.f);
                setPuzzleTextAlpha(1.f - res);
            }
        }
    };

    /**
     * Carries out the actions picked in PopupProvider's popups on the current mNorsaTia or on the
     * selected package.
     */
    private PopupProvider.IPopupEventListener onPopupEventListener = new PopupProvider.IPopupEventListener() {
        // Only a NorsaTia whose parent is a USER package is deleted. It is removed from the
        // parent's list before its files are deleted, and then the parent's icons and the carousel
        // are rebuilt.
        @Override
        public void onDeleteIcon() {
            if (mNorsaTia != null) {
                final PackageInfo parent = mNorsaTia.getParent();
                if (parent.getType() == TypePackage.USER) {
                    parent.getPuzzles().remove(mNorsaTia);
                    PuzzleUtils.deleteNorsaTia(mNorsaTia);
                    updatePhotoPuzzleIcons((ExternalPackageInfo) parent);
                }
            }
        }

        // Clears progress for every DifficultyLevel: the save is deleted and the progress is set
        // to 0 for both values of the boolean flag, the completeness is written to the database
        // once per level, and update() then reloads everything.
        @Override
        public void onDeleteHistory() {
            if (mNorsaTia == null) {
                return;
            }
            String puzzleName = mNorsaTia.getImageName();
            for (DifficultyLevel level : DifficultyLevel.values()) {
                PuzzlePiecesUtils.deleteSave(level, true, mNorsaTia.getParent().getPath(), puzzleName);
                PuzzlePiecesUtils.deleteSave(level, false, mNorsaTia.getParent().getPath(), puzzleName);
                PuzzleCompleteness completeness = mNorsaTia.getCompleteness();
                completeness.setProgress(level, true, 0);
                completeness.setProgress(level, false, 0);

                DBPackageInfo.getInstance().savePuzzleCompleteness(completeness);
            }
            update();
        }

        // Removes the package element at the adapter's selected position from the current list.
        @Override
        public void onDeleteCategory() {
            int selectedPosition = mPackageAdapter.getSelectedItemPosition();
            removePackage(selectedPosition);
        }

        @Override
        public Fragment getParentFragment() {
            return PuzzleSelectorFragment.this;
        }

        @Override
        public void onCreatePackage() {
            addNewUserPackage();
        }

        @Override
        public void onContinueLastGame() {
            continueLastGame();
        }

        @Override
        public void onDiscardContinueLastGame() {
            CommonPreferences.discardPuzzleContinue(mActivity);
        }
    };


    /**
     * BUILDERS
     */

    public static Bundle createBundle(boolean photoMode, long currentPackageId) {
        // The id is left out when it is -1, so setArgs then keeps the id restored from instance
        // state or settings; the photo mode flag is always written.
        final Bundle bundle = new Bundle();
        if (currentPackageId != -1)
            bundle.putLong(BUNDLE_CURRENT_PACKAGE_ID, currentPackageId);
        bundle.putBoolean(BUNDLE_PHOTO_MODE, photoMode);
        return bundle;
    }

    /**
     * MAIN
     */

    public void setArgs(Bundle args) {
        // Arguments are applied after the saved state, so they win over it; a null bundle changes
        // nothing, and an id that is zero or negative is ignored by setCurrentPackageId.
        if (args != null) {
            if (args.containsKey(BUNDLE_CURRENT_PACKAGE_ID))
                setCurrentPackageId(args.getLong(BUNDLE_CURRENT_PACKAGE_ID));
            mPhotoMode = args.getBoolean(BUNDLE_PHOTO_MODE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
        //subscribe on events
        AppEventBus.getInstance().register(this);
    }

    /**
     * State is restored in order of priority: the saved instance state, or else the last values
     * persisted in AppSettings, then the fragment arguments on top. The providers are created
     * here, before any view exists, because onViewCreated and AsyncLoadData use them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        mBroadcastReceiver = new SimpleBroadcastReceiver(this);
        if (savedInstanceState != null) {
            mPhotoMode = savedInstanceState.getBoolean(KEY_PHOTO_MODE);
            mCurrentPackageId = savedInstanceState.getLong(KEY_PACKAGE_ID);
            mCurrentPuzzleIndex = savedInstanceState.getInt(KEY_PUZZLE_INDEX);
        } else {
            final AppSettings settings = getAppSettings();
            mPhotoMode = settings.load("last_photo_mode", false);
            mCurrentPackageId = settings.load("last_viewed_package_id", 0L);
            mCurrentPuzzleIndex = settings.load("last_viewed_puzzle_index", 0);
        }
        setArgs(getArguments());
        mPackageEventListener = new PackageEventListener();
        mPackageElementProvider = new PackageElementProvider(mActivity, mPackageEventListener);
        mCarouselIconProvider = new CarouselIconProvider();
        mPopupProvider = new PopupProvider(mActivity, onPopupEventListener);
    }

    /**
     * The shop flags in BaseActivity.Flags are one-shot: a pending product is opened, or else the
     * shop, and both flags are cleared so the jump happens once. A login request goes out on each
     * resume while the session is not logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        carouselSurfaceView.onResume();
        if (LevelManager.getInstance(mActivity).isNeedLevelUp()) {
            DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
            builder.setClass(LevelUpDialogFragment.class);
            mActivity.moveDialog(builder.build());
        }
        updateTopBar();
        if (!Session.getInstance().isLogged()) {
            Client.getInstance(mActivity).executeRequest(RequestType.LOGIN);
        }
        if (BaseActivity.Flags.PUZZLE_SELECTOR_MOVE_SHOP) {
            if (BaseActivity.Flags.PUZZLE_SELECTOR_SHOP_PRODUCT != null) {
                mNavigation.moveProduct(BaseActivity.Flags.PUZZLE_SELECTOR_SHOP_PRODUCT, "LevelRewardPopup");
                BaseActivity.Flags.PUZZLE_SELECTOR_SHOP_PRODUCT = null;
            } else {
                mNavigation.moveShop();
            }
            BaseActivity.Flags.PUZZLE_SELECTOR_MOVE_SHOP = false;
        }
    }

    /**
     * Textures are cleared before the GL surface pauses, and CarouselIconProvider rebuilds them on
     * later use; the last package, index and mode are then stored for the next onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCarouselIconProvider.clearTextures();
        carouselSurfaceView.onPause();
        saveLastOpenedPackage();
    }

    /**
     * When mPhotoList is loaded but holds no PackageElement, photo mode is stored as false, so the
     * next start opens in puzzle mode instead of an empty photo list.
     */
    private void saveLastOpenedPackage() {
        final Settings settings = getAppSettings();
        if (mPhotoList != null && !hasUserPackages())
            settings.save("last_photo_mode", false);
        else
            settings.save("last_photo_mode", mPhotoMode);
        settings.save("last_viewed_package_id", mCurrentPackageId);
        settings.save("last_viewed_puzzle_index", mCurrentPuzzleIndex);
    }

    /**
     * Returns true as soon as any element in mPhotoList is a PackageElement; mPhotoList must not
     * be null, which the caller checks.
     */
    private boolean hasUserPackages() {
        for (BaseElement baseElement : mPhotoList) {
            if (baseElement instanceof PackageElement)
                return true;
        }
        return false;
    }

    /**
     * Saves the same three values that onCreate reads back when the instance state is present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_PHOTO_MODE, mPhotoMode);
        outState.putLong(KEY_PACKAGE_ID, mCurrentPackageId);
        outState.putInt(KEY_PUZZLE_INDEX, mCurrentPuzzleIndex);
    }

    /**
     * Undoes the receiver and billing registrations made in onViewCreated, so broadcasts and
     * purchases stop reaching views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        mActivity.unregisterReceiver(mBroadcastReceiver);
        unregisterFragmentBillingListener();
        super.onDestroyView();
    }

    /**
     * mActivity is set to null here; posted Runnables that use it, such as the delayed login
     * popup, check for null first.
     */
    @Override
    public void onDetach() {
        Log.v(PuzzleSelectorFragment.class.getName(), "onDetach");
        mActivity = null;
        mSolvedNorsaTia = null;
        AppEventBus.getInstance().unregister(this);
        super.onDetach();
    }

    /**
     * Order matters: the carousel and the adapter must exist before update() starts AsyncLoadData,
     * because its onPostExecute fills the adapter and selects a package, which pushes icons into
     * the renderer.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initCarousel(view);
        initPackagesSelector(view);
        initNavigation(view);
        initCenterDecors();
        registerFragmentBillingListener();
        mActivity.registerReceiver(mBroadcastReceiver, SimpleBroadcastReceiver.prepareIntentFilter());
        update();
        if (mPopupProvider != null)
            mPopupProvider.showPopup();
    }

    /**
     * The back arrow is shown only in photo mode, where back returns to the puzzle list (see
     * onHardwareBackPressed).
     */
    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.setBackVisible(mPhotoMode);
        topBar.hideEnergy();
        topBar.showPlayIcon();
    }

    /**
     * While loading, the indicator gets a transparent background and the content is hidden without
     * changing the layout; showContent reveals it once AsyncLoadData finishes.
     */
    @Override
    public void showIndicator() {
        super.showIndicator();
        mIndicator.setBackgroundColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        mContent.setVisibility(View.INVISIBLE);
    }

    /**
     * INIT
     */

    private void initNavigation(View view) {
        // Every direct child of the tab container gets the shared click listener, which tells them
        // apart by view id.
        mNavigationContainer = (ViewGroup) view.findViewById(R.id.tab_navigation);
        for (int i = 0; i < mNavigationContainer.getChildCount(); i++) {
            mNavigationContainer.getChildAt(i).setOnClickListener(mTabsClickListener);
        }
        // Resetting the end time to 0 lets the daily scale animation run again for a newly created
        // view.
        mNavigationContainer.setVisibility(mPhotoMode ? View.INVISIBLE : View.VISIBLE);
        dailyAnimationEndTimeMS = 0;
    }

    /**
     * The view argument is not read; the method returns early while the activity or its
     * DataController is missing. With no daily products the tab is hidden; otherwise the icon
     * animates only when something new is found and the user's level is above 1.
     */
    private void updateDailyNavigationTab(View view) {
        if (mActivity == null || mActivity.getDataController() == null)
            return;

        List<Product> dailyProducts = mActivity.getDataController().getDailyProducts();
        if (dailyProducts.isEmpty())
            navigationTabDaily.setVisibility(View.GONE);
        else if (startSearchNewDailyPack(dailyProducts)) {
            if (LevelManager.getInstance(mActivity).getLevel() > 1)
                startDailyScaleAnimation(dailyIcon);
        }
    }

    /**
     * The check on 0 keeps repeated calls from restarting the loop. When an animation ends before
     * the deadline it is reset and started again; once the deadline passes, the shimmer starts.
     * Example: started at time T, each end before T + 10000 ms restarts it, and the first end
     * after that starts the shimmer.
     */
    private void startDailyScaleAnimation(ImageView dailyIcon) {
        //start animation only once
        if (dailyAnimationEndTimeMS == 0) {
            //init animation
            final Animation animScale = AnimationUtils.loadAnimation(mActivity, R.anim.daily_button);
            animScale.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (System.currentTimeMillis() >= dailyAnimationEndTimeMS) {
                        if (navigationTabDaily != null)
                            startDailyShimmerEffect(navigationTabDaily);
                    } else {
                        animation.reset();
                        animation.start();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            dailyIcon.startAnimation(animScale);
            dailyAnimationEndTimeMS = System.currentTimeMillis() + DAILY_ICON_SCALE_DURATION;
        }
    }

    /**
     * Configures the shimmer frame from its defaults: the shimmer bitmap, a 5000 ms duration, a
     * vertical offset of 40 and a double shimmer, then starts it.
     */
    private void startDailyShimmerEffect(BitmapShimmerFrame bitmapShimmerFrame) {
        bitmapShimmerFrame.useDefaults();
        bitmapShimmerFrame.setShimmerBitmap(R.drawable.shimmer);
        bitmapShimmerFrame.setDuration(5000);
        bitmapShimmerFrame.setShimmerOffsetY(40);
        bitmapShimmerFrame.setDoubleShimmer(true);
        bitmapShimmerFrame.startShimmerAnimation();
    }

    /**
     * With no stored value the last-seen time defaults to 0, the epoch, so any daily product with
     * an added time later than that counts as new.
     */
    private boolean startSearchNewDailyPack(List<Product> dailyProducts) {

        long lastDateLong = getAppSettings().load("last_daily_puzzle_seen", 0L);
        final Date lastOpeningDate = new Date(lastDateLong);

        // A daily product added after the last time dailies were seen counts as new
        for (Product p : dailyProducts) {
            if (lastOpeningDate.before(p.getAddedTime())) {
                return true;
            }
        }
        //Check whether any available daily picture in DB was not seen yet
        for (PictureInfo pictureInfo : DBPackageInfo.getInstance().getAllAvaildableAndNotChangedDailyPictures()) {
            if (!pictureInfo.getWasSeen()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Decorates the centre corner only when the layout has that ImageView and the activity
     * provides a decorator; otherwise it is left alone.
     */
    public void initCenterDecors() {
        ImageView cornerDecor = (ImageView) mRootView.findViewById(R.id.corner_decor_center);
        IBuildDecorator buildDecorator = mActivity.getBuildDecorator();
        if (cornerDecor != null && buildDecorator != null) {
            buildDecorator.decoratePuzzleSelectorCenter(cornerDecor);
        }
    }

    /**
     * Runs when the glow-animation broadcast arrives. The move to the next icon waits 500 ms and
     * only runs if a solved NorsaTia was recorded; the queued popup is shown after 1000 ms in
     * every case.
     */
    private void onGlowAnimationEnd() {
        //hide animation of puzzles
        SessionManager.clearAnimationPuzzle();
        if (mSolvedNorsaTia != null) {
            mHandler.postDelayed(() -> {
                if (!isAdded() && !isResumed())
                    return;
                scrollToBelviBex();
            }, 500);
        }
        mHandler.postDelayed(() -> {
            if (mPopupProvider != null) {
                mPopupProvider.showPopup();
            }
        }, 1000);
    }

    /**
     * Passes the answer straight to PopupProvider, which owns the popups shown by id.
     */
    @Override
    public void onQuestionPopupCallback(int popupId, QuestionPopupFragment.QuestionPopupType type) {
        mPopupProvider.onQuestionPopupCallback(popupId, type);
    }

    /**
     * A solved NorsaTia that still reports progress keeps the carousel where it is. With no next
     * icon (index -1) only the login popup is requested; otherwise the carousel jumps there and
     * the popup follows after 1000 ms.
     */
    private void scrollToBelviBex() {
        if (mSolvedNorsaTia.getCompleteness().isInProgress()) {
            return;
        }
        // The index is read before setCurrent, because the change callback can overwrite
        // mCurrentPuzzleIndex.
        int prevPuzzleIndex = mCurrentPuzzleIndex;
        int puzzleIndex = getBelviBexIndex();
        if (puzzleIndex < 0) {
            mActivity.showLoginPopup(false);
        } else {
            mCarouselRenderer.setCurrent(puzzleIndex, false);
            if (PACKAGE_STARTED_ID == mCurrentPackageId) {
                removePuzzleFromStartedPackage(prevPuzzleIndex, puzzleIndex);
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        mActivity.showLoginPopup(false);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Runs 1000 ms later so that the carousel move finishes first. The element at the current
     * package index is cast to StartPuzzlesElement, which holds because this is only reached while
     * PACKAGE_STARTED_ID is current.
     */
    private void removePuzzleFromStartedPackage(int curPuzzleIndex, int prevPuzzleIndex) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() && !isResumed())
                    return;

                StartPuzzlesElement startPuzzlesElement = (StartPuzzlesElement) mListPackages.get(getCurrentPackageIndex());
                final List<NorsaTia> startedPuzzles = startPuzzlesElement.getPuzzles();
                startedPuzzles.remove(mSolvedNorsaTia);
                mSolvedNorsaTia = null;
                // If the started list still has entries, the adapter is refreshed in place; once
                // it is empty the started package element itself is removed from the list.
                if (startedPuzzles.size() > 0) {
                    //decrease current puzzle index - the solved puzzle is already removed from the list
                    if (prevPuzzleIndex > curPuzzleIndex)
                        mCurrentPuzzleIndex--;

                    mPackageAdapter.notifyDataSetChanged();
                    mPackageAdapter.update();
                } else {
                    //StartedPuzzleList is EMPTY
                    mPackageElementProvider.deleteStartedPackage(mListPackages);
                    mPackageAdapter.notifyDataSetChanged();
                }
            }
        }, 1000);

    }

    /**
     * In the started package the next icon is simply the following index; in other packages it
     * comes from getNextUncompletedPuzzleIndex, which can return -1.
     */
    private int getBelviBexIndex() {
        return PACKAGE_STARTED_ID == mCurrentPackageId ? mCurrentPuzzleIndex + 1 : getNextUncompletedPuzzleIndex();
    }

    /**
     * Only the very next entry is checked: with index 2 and five entries, index 3 is returned if
     * none of its levels is completed, and otherwise -1. Elements that are not PackageElement also
     * give -1.
     */
    private int getNextUncompletedPuzzleIndex() {
        final BaseElement element = mListPackages.get(getCurrentPackageIndex());
        List<NorsaTia> puzzles = null;
        if (element instanceof PackageElement) {
            puzzles = ((PackageElement) element).getPackageInfo().getPuzzles();
        }

        if (puzzles != null) {
            final int nextIndex = mCurrentPuzzleIndex+1;
            if(nextIndex < puzzles.size() && !puzzles.get(nextIndex).getCompleteness().isHaveCompletedLevel()) {
                return nextIndex;
            }
        }
        return -1;
    }


    /**
     * Billing registration
     */

    private void registerFragmentBillingListener() {
        // Registered in onViewCreated and removed in onDestroyView, so purchases only change the
        // lists while the views exist.
        mActivity.getBillingObserver().registerFragmentListener(mFragmentBillingListener);
    }

    private void unregisterFragmentBillingListener() {
        mActivity.getBillingObserver().unregisterFragmentListener(mFragmentBillingListener);
    }

    /**
     * OTHER
     */

    @Override
    public boolean onHardwareBackPressed() {
        // In photo mode back returns to the puzzle lists and the event counts as handled;
        // otherwise the base class decides.
        if (mPhotoMode) {
            switchMode(false);
            return true;
        }
        return super.onHardwareBackPressed();
    }

    /**
     * Handles broadcasts from the downloader and sync code, told apart by action string. The ID
     * extra is read as an Object and cast to String only by the download branches.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        final Object id = extras.get("com.zaldaren.mpuzzle.extra.ID");
        Log.v(PuzzleSelectorFragment.class.getSimpleName(), "Receive " + id + " Action " + intent.getAction());
        switch (intent.getAction()) {
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_START":
                // A download can start before AsyncLoadData has built mPuzzleList; the event is
                // then ignored. The list is sorted again so the new element lands in its ordered
                // place.
                if (mPuzzleList == null)
                    break;
                mPackageElementProvider.addDownloadingPackage(mPuzzleList);
                Collections.sort(mPuzzleList);
                mPackageAdapter.notifyDataSetChanged();
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE":
                onUpdateDownload(extras.getInt("com.zaldaren.mpuzzle.extra.PROGRESS", 0), (String) id);
                break;
            case "com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH":
                // After a finished download the daily tab is checked again, since the new package
                // can change whether unseen dailies exist.
                onFinishDownload((String) id);
                updateDailyNavigationTab(mRootView);
                break;
            case "com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD":
                onFailDownload((String) id);
                break;
            case "com.zaldaren.mpuzzle.action.LEVEL_SYNC_FINISHED":
                TopBarFragment.update();
                break;
            case "com.zaldaren.mpuzzle.action.GLOW_ANIMATION_END":
                onGlowAnimationEnd();
                break;
        }
    }

    /**
     * Progress defaults to 0 when the broadcast carries no progress extra.
     */
    private void onUpdateDownload(Integer progress, String id) {
        mPackageElementProvider.updateDownloadElement(mPuzzleList, progress, id);
    }


    /**
     * The download placeholder is always removed first. A daily ExternalPackageInfo goes in as a
     * daily element and the list is re-sorted; any other package is added as a downloaded external
     * package and gets carousel icons.
     */
    private void onFinishDownload(String packageId) {
        if (isViewNotExist()) return;

        final PackageInfo parent = DBPackageInfo.getInstance().getPackageInfo(packageId);
        mPackageElementProvider.deleteDownloadElement(mPuzzleList, packageId);

        if (parent instanceof ExternalPackageInfo && parent instanceof ExternalPackageInfo && (((ExternalPackageInfo) parent).isDaily())) {
            final ExternalPackageInfo dailyPackage = (ExternalPackageInfo) parent;
            if (parent instanceof ExternalPackageInfo && dailyPackage.isDaily()) {
                mPackageElementProvider.addDailyPackage(mPuzzleList, dailyPackage, false);
                Collections.sort(mPuzzleList);
            }

        } else {
            mPackageElementProvider.addDownloadedExternalPackage(mPuzzleList, packageId, parent);
            // Downloaded new package and we should update icons
            mCarouselIconProvider.createIconsForPackage(parent);
        }

        mPackageAdapter.notifyDataSetChanged();
        mActivity.showLoginPopup(false);
    }

    /**
     * Only the placeholder element for the failed package is removed; nothing else in the list
     * changes.
     */
    private void onFailDownload(String packageId) {
        if (isViewNotExist()) return;
        mPackageElementProvider.deleteDownloadElement(mPuzzleList, packageId);
        mPackageAdapter.notifyDataSetChanged();
    }

    /**
     * Selection is reset to no package and the first icon, the list matching the new mode is
     * handed to the adapter, and its first element is selected. checkPackagesEmpty then clears the
     * carousel if that element cannot be selected.
     */
    public void switchMode(boolean photoMode) {
        mPhotoMode = photoMode;
        // reset current selection
        mCurrentPackageId = -1;
        mCurrentPuzzleIndex = 0;
        mListPackages = mPhotoMode ? mPhotoList : mPuzzleList;
        mPackageAdapter.setElements(mListPackages);
        if (!mListPackages.isEmpty()) {
            mPackageAdapter.setSelectElement(0, true);
        }
        checkPackagesEmpty();
        // hide navigation in photo mode
        mNavigationContainer.setVisibility(mPhotoMode ? View.INVISIBLE : View.VISIBLE);
        updateTopBar();
    }

    /**
     * INIT OPENGL
     */

    private void initCarousel(View rootView) {
        // SURFACE VIEW

        carouselSurfaceView = (GLSurfaceView) rootView.findViewById(R.id.puzzle_selector_carousel);

        // RENDERER

        mCarouselRenderer = new CarouselRenderer(mActivity, carouselSurfaceView);
        // The listener is set right after construction, so icon changes from the first frame on
        // reach mCarouselListener.
        mCarouselRenderer.setCarouselListener(mCarouselListener);

        // INIT

        carouselSurfaceView.setEGLContextClientVersion(2);
        // An OpenGL ES 2.0 context is requested before the renderer is set, since GLSurfaceView
        // needs the client version fixed before setRenderer. The renderer also handles the
        // surface's touch events.
        ColorPolicy.getDefault().apply(carouselSurfaceView);
        carouselSurfaceView.setRenderer(mCarouselRenderer);
        carouselSurfaceView.setOnTouchListener(mCarouselRenderer);


        // PUZZLE TEXT
        mPuzzleName = (EditText) rootView.findViewById(R.id.name_puzzle);
        // Losing focus ends the rename without saving; only the editor actions below write a new
        // name.
        mPuzzleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    finishEdit(v);
            }
        });
        mPuzzleName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, Done and Next IME actions, and a hardware Enter key-down, all commit the
                // rename. The new name is written to mNorsaTia and the database.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || (event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // mNorsaTia must be set here; the rename starts from the context menu opened
                    // by onLongPress, which sets it.
                    mNorsaTia.setName(v.getText().toString());
                    //save change name
                    DBPackageInfo.getInstance().saveNorsaTia(mNorsaTia);
                    finishEdit(v);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the flag through to the renderer.
     */
    private void setExtraBackground(boolean needSet) {
        mCarouselRenderer.setExtraBackground(needSet);
    }

    /**
     * The renderer's listener is removed while the list is replaced, so callbacks raised during
     * the swap do not reach mCarouselListener, and is then set back. The saved index is kept when
     * it fits and reset to 0 otherwise: index 5 with three icons becomes 0.
     */
    private void setCarouselData(List<GLPuzzleIcon> puzzleList, boolean isAdd) {
        // For ad packages the carousel is fixed on the second icon and scrolling is blocked
        mCarouselRenderer.setCarouselListener(null);
        mCarouselRenderer.setListPuzles(puzzleList);
        mCarouselRenderer.setCarouselListener(mCarouselListener);
        if (isAdd) {
            mCarouselRenderer.setCurrentForce(1);
            mCarouselRenderer.blockScrolling();
        } else {
            int newCurrentPositions = mCurrentPuzzleIndex > puzzleList.size() - 1 ? 0 : mCurrentPuzzleIndex;
            mCarouselRenderer.setCurrentForce(newCurrentPositions);
        }
        updatePuzzleText();
    }

    /**
     * A selected element that is not selectable, such as a buy-more or ad plate, leaves the
     * carousel with an empty icon list.
     */
    private void checkPackagesEmpty() {
        BaseElement selectedElement = mPackageAdapter.getSelectedElement();
        if (!selectedElement.isSelectable())
            setCarouselData(new ArrayList<>(), false);
    }

    /**
     * Only a PackageElement yields a name, taken from the icon at mCurrentPuzzleIndex; any other
     * element, or an index past the icon list, blanks the field.
     */
    private void updatePuzzleText() {
        BaseElement element = mPackageAdapter.getCurrentElement();
        if (element == null)
            return;
        if (element instanceof PackageElement) {
            List<GLPuzzleIcon> icons = mCarouselIconProvider.getPuzzleIcons(element);
            if (icons != null && icons.size() > mCurrentPuzzleIndex) {
                IIconView iconView = icons.get(mCurrentPuzzleIndex).getIconView();
                updatePuzzleText(iconView);
            } else {
                updatePuzzleText(null);
            }
        } else {
            updatePuzzleText(null);
        }
    }

    /**
     * A null icon or a null name gives the empty string, which setPuzzleText treats as "hide the
     * field".
     */
    final void updatePuzzleText(IIconView iconView) {
        String text = "";
        if (iconView != null && iconView.getName() != null) {
            text = iconView.getName();
        }
        setPuzzleText(text);
    }

    /**
     * Can be called from any thread, because the work is posted to the UI thread. Empty text makes
     * the field transparent and invisible; any other text makes it visible, and its alpha is left
     * to onCurrentOffsetChanged.
     */
    public void setPuzzleText(final String text) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (text.isEmpty()) {
                    setPuzzleTextAlpha(0);
                }

                if (mPuzzleName == null) return;
                mPuzzleName.setText(text);
                int v = text.length() == 0 ? View.INVISIBLE : View.VISIBLE;
                mPuzzleName.setVisibility(v);
            }
        });

    }

    /**
     * Posted to the UI thread like setPuzzleText, so carousel callbacks from other threads can
     * call it.
     */
    public void setPuzzleTextAlpha(final float alpha) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPuzzleName == null) return;
                mPuzzleName.setAlpha(alpha);
            }
        });
    }

    /**
     * INIT PACKAGES SELECTOR
     */

    private void initPackagesSelector(View rootView) {
        // RECYCLER VIEW

        recyclerView = (RecyclerView) rootView.findViewById(R.id.puzzle_selector_packages);

        // ADAPTER

        mPackageAdapter = new PackagesAdapter(mActivity, mListPackages);
        // The adapter is built with whatever mListPackages holds at this point, which can still be
        // null; AsyncLoadData.onPostExecute later sets the real elements.
        mPackageAdapter.setOnLongClickPackage(mPackageEventListener);
        mPackageAdapter.setOnCompleteEditListener(mPackageEventListener);
        recyclerView.setAdapter(mPackageAdapter);

        // disable change animations for items
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off only when the default animator is in use; any other
        // animator is left as it is.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // OVERSCROLL

        boolean isTablet = DeviceType.isTablet();
        // Tablets pass 1 and phones 0 as the orientation argument of the overscroll decorator.
        int orientation = isTablet ? 1 : 0;
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, orientation);

    }

    /**
     * A position past the end of the list falls back to 0, so restoring a stale index cannot
     * scroll out of range.
     */
    private void movePackageAdapterToPosition(int position) {
        position = position > mListPackages.size() - 1 ? 0 : position;
        recyclerView.getLayoutManager().scrollToPosition(position);
    }

    /**
     * Chooses the icon to show when a package is opened: the entry with the latest positive viewed
     * time. If nothing was viewed, packages with four or more entries start at index 2 and smaller
     * ones at 0. Example: five entries viewed at times 0, 30, 0, 10, 0 give index 1.
     */
    private int getLastViewedPuzzleIndex(PackageInfo packageInfo) {

        final int notViewedPaketStartIndexAllowed = 2;
        final int paketMininumSize4AtLeast = 4;

        final List<NorsaTia> puzzles = packageInfo.getPuzzles();
        int index = 0;
        if (puzzles.size() >= paketMininumSize4AtLeast)
            index = notViewedPaketStartIndexAllowed;

        long dateTmp = -1;
        for (int i = 0; i < puzzles.size(); i++) {
            NorsaTia pi = puzzles.get(i);
            if (0 < pi.getTimeViewed() && pi.getTimeViewed() > dateTmp) {
                dateTmp = pi.getTimeViewed();
                index = i;
            }
        }
        return index;
    }

    /**
     * The element's screen position and size are put in the bundle so DialogPackage can place
     * itself next to it; the flags decide which options it offers, and any open rename is ended
     * first.
     */
    private void showPackageDialog(View view, int selectedPackageIndex, int flags) {
        finishEdit();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        boolean isPhone = !DeviceType.isTablet();
        Bundle args = DialogPackage.createBundle(location[0], location[1], view.getWidth(), view.getHeight(), flags, isPhone);
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(DialogPackage.class);
        builder.setBundle(args);
        mActivity.moveDialog(builder.build());
    }

    /**
     * EVENTS
     */

    @Subscribe
    public void eventPackageDelete(EventPackageDelete event) {
        // Package deletion first asks for confirmation with popup 8; the removal itself happens in
        // onDeleteCategory.
        mPopupProvider.showPopup(8);
    }

    @Subscribe
    public void eventPackageRename(EventPackageRename event) {
        // The 300 ms delay gives the closing dialog time to finish before the selected row's edit
        // field takes focus.
        mHandler.postDelayed(() -> renamePackage(), 300);
    }

    /**
     * Anchors the context menu to the name field's screen position and width, and shows it through
     * this fragment's FragmentManager.
     */
    final void showContextMenu(boolean isUserPackage) {
        finishEdit();
        int[] location = new int[2];
        mPuzzleName.getLocationOnScreen(location);
        Bundle args = DialogContextMenu.createBundle(location[0], location[1], mPuzzleName.getWidth(), isUserPackage);
        DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
        builder.setClass(DialogContextMenu.class);
        builder.setBundle(args);
        builder.setFragmentManager(getFragmentManager());
        mActivity.moveDialog(builder.build());
    }

    @Subscribe
    public void eventPuzzlePlay(EventPuzzlePlay event) {
        // Uses the current mNorsaTia, which the long press set before the context menu opened.
        showDifficultChooseDialog();
    }

    @Subscribe
    public void eventPuzzleRename(EventPuzzleRename event) {
        // The name field is made visible first because setPuzzleText hides it when the name is
        // empty; focus and the keyboard come after the 300 ms delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPuzzleName.setVisibility(View.VISIBLE);
                startEdit(mPuzzleName, R.string.ps_hint_rename);
            }
        }, 300);
    }

    /**
     * Deletion asks for confirmation with popup 7 in the started-puzzles element and with popup 5
     * elsewhere.
     */
    @Subscribe
    public void eventPuzzleDelete(EventPuzzleDelete event) {
        if (mPackageAdapter == null)
            return;

        if (mPackageAdapter.getCurrentElement() instanceof StartPuzzlesElement)
            mPopupProvider.showPopup(7);
        else
            mPopupProvider.showPopup(5);
    }

    /**
     * HELPERS
     */

    private int getCurrentPackageIndex() {
        // PackageElement ids are compared, and the started pseudo id matches the StartPuzzlesElement.
        // An id with no matching element, or a list not loaded yet, resolves to position 0.
        if (mListPackages == null)
            return 0;

        for (int i = 0; i < mListPackages.size(); i++) {
            BaseElement element = mListPackages.get(i);
            if (PACKAGE_STARTED_ID == mCurrentPackageId && element instanceof StartPuzzlesElement)
                return i;
            if (element instanceof PackageElement) {
                if (((PackageElement) element).getPackageInfo().getId() == mCurrentPackageId)
                    return i;
            }
        }
        return 0;
    }

    /**
     * Only positive ids are accepted, so 0, -1 and PACKAGE_STARTED_ID passed from arguments leave
     * the current id unchanged.
     */
    public void setCurrentPackageId(long currentPackageId) {
        if (currentPackageId > 0)
            mCurrentPackageId = currentPackageId;
    }

    /**
     * The data reload runs on the thread pool, while the achievement check uses the default serial
     * executor, so the two can run at the same time.
     */
    private void update() {
        new AsyncLoadData().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AchieveManager.checkIsAchiveGets();
                return null;
            }
        }.execute();
    }

    /**
     * Runs after AsyncLoadData, when the lists exist, so the daily tab check and the continue-game
     * popup see loaded data.
     */
    @Override
    public void showContent() {
        super.showContent();
        updateDailyNavigationTab(mRootView);
        showGameContinuePopup();
    }

    /**
     * Popup 12 offers to continue the last game when the preferences flag says so;
     * onContinueLastGame and onDiscardContinueLastGame handle the answer.
     */
    private void showGameContinuePopup() {
        if(CommonPreferences.getNeedPuzzleContinue(mActivity)){
            mPopupProvider.showPopup(12);
        }
    }

    /**
     * Downloads extra pictures for downloaded daily packages that have none yet.
     */
    public void checkDailyExtraPics(List<PackageInfo> packages) {
        //check activity
        if (mActivity == null)
            return;
        //check settings
        final String KEY_CHECKED = "extra_pictures_exist_checked";
        // Once the flag is saved as true, later calls return at once. The early return when there
        // are no daily products saves nothing, so the check runs again on the next load.
        if (getAppSettings().load(KEY_CHECKED, false))
            return;
        //check packages
        Map<String, Product> products = null;
        // By default we assume all daily packs have extra pics
        boolean didAllExists = true;
        Date earlyDateForDailyAccess = ExtraDailyDownloader.getEarlyDateForDailyAccess();
        for (PackageInfo pak : packages) {
            if (pak instanceof ExternalPackageInfo && ((ExternalPackageInfo) pak).isDaily()) {
                // The product map is built once, on the first daily package, and keyed by product
                // code, which is then looked up with the package id.
                if (products == null) {
                    List<Product> dailyProducts = mActivity.getDataController().getDailyProducts();
                    if (dailyProducts == null || dailyProducts.isEmpty()) {
                        return;
                    }

                    products = new HashMap<>();
                    for (Product product : dailyProducts) {
                        products.put(product.getCode(), product);
                    }
                }
                Product product = products.get(pak.getPackageId());
                // A download starts only for a known product added after the early-access date
                // whose package has no pictures yet; each started download marks the check as
                // incomplete.
                if (product != null && product.getAddedTime().after(earlyDateForDailyAccess) && pak.getPictures().isEmpty()) {
                    ExtraDailyDownloader.downloadAndSaveExtra4Daily(pak);

                    didAllExists = false;

                }
            }

        }
        // If all packs have extra pictures, the check is not run again
        getAppSettings().save(KEY_CHECKED, didAllExists);
    }

    /**
     * Compares by id rather than by reference, since the entry can come from a different load;
     * when nothing matches it returns 0, so the first icon is shown.
     */
    private int findPuzzleIndex(NorsaTia p, List<NorsaTia> toWhatFind) {
        for (int i = 0; i < toWhatFind.size(); i++) {
            NorsaTia puzzle = toWhatFind.get(i);
            if (puzzle.getId() == p.getId())
                return i;
        }

        return 0;
    }

    /**
     * Removes only the first entry with a matching id; the loop stops right after the removal.
     */
    private void removeItemFromList(List<NorsaTia> from, NorsaTia item) {
        Iterator<NorsaTia> iterator = from.iterator();
        while (iterator.hasNext()) {
            NorsaTia pi = iterator.next();
            if (pi.getId() == item.getId()) {
                iterator.remove();
                break;
            }
        }

    }

    /**
     * Only recorded here; onGlowAnimationEnd and AsyncLoadData use it later.
     */
    @Override
    public void onPuzzleSolved(NorsaTia info) {
        mSolvedNorsaTia = info;
    }

    /**
     * Update the Icons
     *
     * @param _package the updated package.
     */
    private synchronized void updatePhotoPuzzleIcons(ExternalPackageInfo _package) {
        // The package icon is refreshed, its carousel icons are rebuilt, and the carousel is given
        // the current element's icons so deleted entries disappear at once.
        LocalPackages.updateIconPackage(_package);
        // edit package
        mCarouselIconProvider.createIconsForPackage(_package);
        mPackageAdapter.notifyDataSetChanged();
        BaseElement element = mPackageAdapter.getCurrentElement();
        if (null == element) {
            return;
        }
        List<GLPuzzleIcon> icons = mCarouselIconProvider.getPuzzleIcons(element);
        setCarouselData(icons, false);
    }

    /**
     * Delete Category from carousel
     *
     * @param position position of the package in the list
     */
    private synchronized void removePackage(int position) {

        // The icons are removed only for PackageElement entries, because other element types have
        // no PackageInfo. notifyItemRemoved uses the same position before checkPackagesEmpty
        // re-checks the new selection.
        BaseElement element = mListPackages.get(position);
        mPackageElementProvider.deleteElement(mListPackages, element);
        if (element instanceof PackageElement) {
            PackageInfo packageInfo = ((PackageElement) element).getPackageInfo();
            mCarouselIconProvider.remove(packageInfo);
        }
        mPackageAdapter.notifyItemRemoved(position);
        mPackageAdapter.update();
        checkPackagesEmpty();
    }

    /**
     * Add category to carousel
     */
    private synchronized void addNewUserPackage() {
        // The package is saved to the database and given icons before it is added to mPhotoList,
        // which is then sorted so the new element takes its ordered place.
        ExternalPackageInfo packageInfo = PackageFactory.createUserPackageInfo(LocalPackages.newUserPackage());
        DBPackageInfo.getInstance().savePackageInfo(packageInfo);
        mCarouselIconProvider.createIconsForPackage(packageInfo);
        UserPackageElement userPackageElement = mPackageElementProvider.addUserPackage(packageInfo, mPhotoList);
        Collections.sort(mPhotoList);
        // Only in photo mode is the new element shown, selected and scrolled into view, with its
        // rename starting after 300 ms; in puzzle mode it simply waits in mPhotoList.
        if (mPhotoMode) {
            int newPosition = mPhotoList.indexOf(userPackageElement);
            mPackageAdapter.notifyItemChanged(newPosition);
            mPackageAdapter.notifyItemInserted(newPosition);
            mPackageAdapter.setSelectElement(newPosition, true);
            movePackageAdapterToPosition(newPosition);
            mHandler.postDelayed(() -> renamePackage(), 300);
        }
    }

    /**
     * Needs the selected row to be laid out; when findViewByPosition returns null, for example
     * while the row is off screen, nothing happens.
     */
    final void renamePackage() {
        View view = recyclerView.getLayoutManager().findViewByPosition(mPackageAdapter.getSelectedItemPosition());
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.name);
            EditText editText = (EditText) view.findViewById(R.id.nameEdit);
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            startEdit(editText, R.string.ps_hint_rename);
        }
    }

    /**
     * At most one EditText is editable at a time: any previous one is finished before mCurrentEt
     * is replaced. The keyboard is forced open for the new field.
     */
    private void startEdit(EditText et, int hintResId) {
        if (mCurrentEt != null) {
            finishEdit(mCurrentEt);
        }

        mCurrentEt = et;
        mCurrentEt.setHint(hintResId);
        mCurrentEt.setEnabled(true);
        mCurrentEt.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCurrentEt, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Off the main looper the call is re-posted to the UI thread, since it touches views and the
     * keyboard.
     */
    final void finishEdit() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mActivity.runOnUiThread(() -> finishEdit());
        } else if (mCurrentEt != null) {
            finishEdit(mCurrentEt);
        }
    }

    /**
     * Acts only when the view is the field being edited. Focus goes back to the carousel surface,
     * and the field is disabled, its hint cleared and the keyboard hidden.
     */
    private void finishEdit(View view) {
        if (mCurrentEt != null && mCurrentEt.equals(view)) {
            carouselSurfaceView.requestFocus();
            mCurrentEt = null;
            (view).setEnabled(false);
            ((TextView) view).setHint("");
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void moveShop() {
        mNavigation.moveShop();
    }

    @Override
    public void onPuzzleCompletenessChanged(NorsaTia puzzle) {

    }

    /**
     * Photos picked from this screen go to the current package id.
     */
    @Override
    protected long getPhotoPackageId() {
        return mCurrentPackageId;
    }

    @Override
    protected void onImagePicked(PickedImageInfo info) {
        // A picked image is passed with the current package id to the next screen through
        // mNavigation.
        mNavigation.moveBraneTro(getPhotoPackageId(), info);
    }

    @Override
    protected void onImagePickFailed() {
    }

    /**
     * For USER packages an active gold pack offer shows the gold popup instead of the difficulty
     * dialog. Otherwise DifficultyPopup opens only if isPlayAllowed() is true, with this fragment
     * as its target; if not, nothing happens.
     */
    final void showDifficultChooseDialog() {
        PackageInfo packageInfo = mNorsaTia.getParent();
        if (packageInfo.getType() == TypePackage.USER && AdBanner.getInstance().isShowGoldPackOffer())
            mPopupProvider.showGoldPackPopup();
        else if (mNorsaTia.isPlayAllowed()) {
            boolean onlyTime = false;
            Bundle args = DifficultyPopup.createBundle(mNorsaTia.getParent().getId(), mNorsaTia.getId(), onlyTime, mNorsaTia.needHidePreview());
            DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
            builder.setClass(DifficultyPopup.class);
            builder.setBundle(args);
            builder.setTargetFragment(this);
            mActivity.moveDialog(builder.build());
        }
    }

    @Override
    public String getFragmentName() {
        return "MyCollection";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.puzzle_selector;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void cancelLoadData() {
    }

    /**
     * mStartedPuzzles is sorted with the latest last date first, so entry 0 is the most recently
     * played one; its last difficulty and rotation flag are passed into the game bundle.
     */
    private void continueLastGame() {
        if (!mStartedPuzzles.isEmpty()) {
            NorsaTia info = mStartedPuzzles.get(0);
            DifficultyLevel level = info.getCompleteness().getLastDifficultyLevel();
            boolean isPuzzleSquare = info.getCompleteness().getLastRotation();
            Bundle args = GameFragment.createStartBundle(info, TypePuzzle.withInfo(info, DataController.getInstance().getProductByNorsaTia(info)).toString(),
                    level, isPuzzleSquare, info.needHidePreview());
            mNavigation.moveGame(getTargetFragment(), args);
        }
    }

    @Override
    public boolean needGlobalCornerDecorations() {
        return true;
    }

    @Override
    public void initGlobalCornerDecorations(IBuildDecorator iBuildDecorator, ImageView topLeftCorner, ImageView topRightCorner) {
        iBuildDecorator.decoratePuzzleSelectorCorners(topLeftCorner, topRightCorner);
    }

    /**
     * Reloads everything from the database: the indicator shows on the main thread, the lists are
     * built on a worker thread, and onPostExecute hands them to the adapter.
     */
    class AsyncLoadData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showIndicator();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            //check db on update
            DBPackagesImporter.importPackagesToDBIfNeeded();

            // DB
            DBPackageInfo dbInstance = DBPackageInfo.getInstance();
            //load packageList from DB
            final List<PackageInfo> packageList = dbInstance.getPackageInfos(null);
            // sort puzzle list
            List<PackageInfo> listUser = new ArrayList<>();
            // Packages are split by TypePackage; any other type falls through the switch and is
            // dropped from the lists.
            List<PackageInfo> listInternal = new ArrayList<>();
            List<PackageInfo> listExternal = new ArrayList<>();

            // The community package is taken out of packageList, so it gets neither an element nor
            // carousel icons here.
            PackageInfo communityPackageInfo = dbInstance.getCommunityPackageInfo();

            if (null != communityPackageInfo) {
                packageList.remove(communityPackageInfo);
            }

            // sort list
            for (PackageInfo packageInfo : packageList) {
                // Reversing a USER package's NorsaTia list puts its entries in the opposite of
                // database order before the elements are built.
                switch (packageInfo.getType()) {
                    case USER:
                        //newest user puzzles go first
                        Collections.reverse(packageInfo.getPuzzles());
                        listUser.add(packageInfo);
                        break;
                    case INTERNAL:
                        listInternal.add(packageInfo);
                        break;
                    case EXTERNAL:
                        listExternal.add(packageInfo);
                        break;
                }
            }
            // The started list is needed before the elements are built, because
            // getPuzzlePackageElements uses it for the started-puzzles element.
            mStartedPuzzles = dbInstance.getStartedPuzzles(packageList);
            // When the started element was current and a NorsaTia was just solved, it is placed at
            // index 0 so the carousel shows it first. If no started entries remain, selection
            // moves to the solved one's own package and its index there.
            if (PACKAGE_STARTED_ID == mCurrentPackageId) {
                if (mStartedPuzzles.size() > 0) {
                    //select first puzzle in startedPuzzles
                    mCurrentPuzzleIndex = 0;
                    if (mSolvedNorsaTia != null) {
                        //find in puzzles of StartedPuzzles
                        removeItemFromList(mStartedPuzzles, mSolvedNorsaTia);
                        mStartedPuzzles.add(mCurrentPuzzleIndex, mSolvedNorsaTia);
                    }
                } else if (mSolvedNorsaTia != null) {
                    PackageInfo parent = mSolvedNorsaTia.getParent();
                    mCurrentPackageId = parent.getId();
                    List<NorsaTia> puzzles = parent.getPuzzles();
                    mCurrentPuzzleIndex = findPuzzleIndex(mSolvedNorsaTia, puzzles);
                }
            }
            // Sorts by last date, latest first.
            Collections.sort(mStartedPuzzles, (o1, o2) -> o2.getLastDate().compareTo(o1.getLastDate()));
            //fill list and sort
            if (DeviceUtils.isOnline(ResUtils.getInstance().getAppContext()) && mActivity != null) {
                // Ad packages are added only while the device is online and the fragment is
                // attached.
                List<AdModel> adProducts = DataController.getInstance().getAdProducts();
                if (adProducts.size() > 0) {
                    mPackageElementProvider.addAdPackage(adProducts);
                }
            }
            // Both lists are rebuilt on every load; mListPackages then points at the one matching
            // mPhotoMode.
            mPhotoList = mPackageElementProvider.getUserPackageElements(listUser, true);
            mPuzzleList = mPackageElementProvider.getPuzzlePackageElements(listInternal, listExternal, mStartedPuzzles);
            mListPackages = mPhotoMode ? mPhotoList : mPuzzleList;

            //icon packages
            for (PackageInfo packageInfo : packageList) {
                // Icons are built for every loaded package, including ones in the other mode, so
                // switchMode needs no reload.
                mCarouselIconProvider.createIconsForPackage(packageInfo);
            }

            FragmentFeed.sDownloadsCount = dbInstance.getSoPuzzleCount();

            // The extra-picture check is started on its own thread so its database and network
            // work does not hold up onPostExecute.
            new Thread(() -> checkDailyExtraPics(listExternal)).start();

            return null;
        }

        /**
         * Does nothing if the fragment was detached while loading. In puzzle mode, when an
         * AdsPuzzleElement comes first it stays selected at position 0; otherwise the saved
         * current package's position is used.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!isAdded())
                return;

            mPackageAdapter.setElements(mListPackages);
            int positionForSelect = 0;
            if (mPhotoMode || mPuzzleList.size() <= 0 || !(mPuzzleList.get(0) instanceof AdsPuzzleElement)) {
                positionForSelect = getCurrentPackageIndex();
            }

            mPackageAdapter.setSelectElement(positionForSelect, true);
            movePackageAdapterToPosition(positionForSelect);
            showContent();
        }
    }

    /**
     * Handles taps, long presses and finished renames on package rows. Taps on special plates
     * navigate or open popups; taps on packages change the carousel.
     */
    private class PackageEventListener implements BaseElement.OnClickListener, OnLongClickPackage, OnCompleteEditListener {
        /**
         * Download placeholders ignore taps. Each plate type returns right after its action, so
         * only package and started-puzzles elements reach the carousel update below.
         */
        @Override
        public void onClickElement(View v, BaseElement element) {
            if (element instanceof DownloadElement)
                return;

            if (element instanceof CreateAlbumPuzzleElement) {
                mPopupProvider.showPopup(9);
                return;
            }

            if (element instanceof GoldPuzzleElement) {
                mPopupProvider.showGoldPackPopup();
                if (v != null) {
                    EvritoAnalyticsManager.getInstance().sendButtonPressed("GoldPack");
                }
                return;
            }
            if (element instanceof DailyPuzzlesElement) {
                mNavigation.moveDaily();
                return;
            }
            if (element instanceof BuyMorePuzzleElement) {
                moveShop();
                return;
            }
            if (element instanceof AdsProductsSetElement) {
                mNavigation.moveBundleOfPacks(((AdsProductsSetElement) element).getProductsSet().getCode());
                return;
            }

            // A package tap selects it and starts on the last viewed icon. A started-puzzles
            // element only resets to PACKAGE_STARTED_ID and index 0, and sends analytics, when a
            // real view was tapped; with a null view the id and index stay as they were.
            if (element instanceof PackageElement) {
                PackageInfo packageInfo = ((PackageElement) element).getPackageInfo();
                mCurrentPackageId = packageInfo.getId();
                mCurrentPuzzleIndex = getLastViewedPuzzleIndex(packageInfo);
            } else if (element instanceof StartPuzzlesElement && v != null) {
                EvritoAnalyticsManager.getInstance().sendButtonPressed("StartedPuzzles");
                mCurrentPackageId = PACKAGE_STARTED_ID;
                mCurrentPuzzleIndex = 0;
            }

            // A null icon list leaves the carousel unchanged. Ad elements go through
            // setCarouselData's ad path, and the extra background is set only when a decorator
            // exists.
            final List<GLPuzzleIcon> list = mCarouselIconProvider.getPuzzleIcons(element);
            if (list != null) {
                final boolean isCarouselAd = element instanceof AdsPuzzleElement;
                setCarouselData(list, isCarouselAd);
                IBuildDecorator buildDecorator = mActivity.getBuildDecorator();
                if (buildDecorator != null) {
                    setExtraBackground(element.needExtraBackground(buildDecorator));
                }
            }
        }

        /**
         * Elements with flags 0 offer no options, so a long press on them does nothing; otherwise
         * the row is selected and the package dialog opens with those flags.
         */
        @Override
        public void onLongClickPackage(View v, int position, BaseElement element) {
            if (element.getFlags() == 0)
                return;
            mPackageAdapter.setSelectElement(position);
            final int flags = element.getFlags();
            showPackageDialog(v, position, flags);
        }

        /**
         * Copies the edited text into the title, shows the title again, hides the edit field and
         * ends the edit through finishEdit(View), which also hides the keyboard.
         */
        @Override
        public void onCompleteEdit(View v) {
            TextView title = (TextView) v.findViewById(R.id.name);
            TextView edit = (TextView) v.findViewById(R.id.nameEdit);
            if (title != null) {
                String newTitle = edit.getText().toString();
                title.setVisibility(View.VISIBLE);
                if (newTitle != null)
                    title.setText(newTitle);
            }
            if (edit != null) {
                edit.setVisibility(View.GONE);
                finishEdit(edit);
            }
        }
    }
}
