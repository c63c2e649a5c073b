/*
 * Runs the puzzle-selection screen: a gallery of package elements sits above an OpenGL carousel
 * that shows the puzzle icons of the selected element. In photo mode the gallery holds user
 * albums; in puzzle mode it holds bundled packs, downloaded packs, in-progress downloads and
 * promotional packs. init wires views, the carousel renderer and listeners, then initIcons builds
 * both element lists with buildPackList, binds the shown list to mSelector through an
 * ObservablePuzzleAdapter and restores the last opened package and puzzle. onSelectChange then
 * feeds the renderer the icons stored per PackageInfo in mPuzzleIcons, so that map must be filled
 * by buildPackList before any selection happens. Tapping an icon stores it in mNorsaTia and opens
 * the difficulty popup, whose buttons save level and rotation and start GameActivity, while server
 * callbacks for ad products, prices and versions update the lists, the settings and the popups
 * shown when the window gains focus.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.c.a.c_2;
import com.c.a.e;
import com.zaldaren.account.NorsaTiaDescription;
import com.zaldaren.account.SessionManager;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.ActivityHelper;
import com.zaldaren.mpuzzle.android.FragmentLikeActivity;
import com.zaldaren.mpuzzle.android.GameActivity;
import com.zaldaren.mpuzzle.android.GlobalGameSettings;
import com.zaldaren.mpuzzle.android.MusicManager;
import com.zaldaren.mpuzzle.android.account.AchieveManager;
import com.zaldaren.mpuzzle.android.market.DownloadPackage;
import com.zaldaren.mpuzzle.android.market.QueueDownloadPackages;
import com.zaldaren.mpuzzle.android.market.api.ApiServerConnector;
import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.mpuzzle.android.market.api.data.Prices;
import com.zaldaren.mpuzzle.android.market.api.listener.OnGetAdResponseListener;
import com.zaldaren.mpuzzle.android.market.api.listener.OnGetPricesResponseListener;
import com.zaldaren.mpuzzle.android.market.api.listener.OnGetUpdateResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.AdProductsResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.IAdResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.IPricesResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.IUpdateResponseListener;
import com.zaldaren.mpuzzle.android.market.api.responses.PricesResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.UpdateResponse;
import com.zaldaren.mpuzzle.android.market.premiumaccount.PremiumAccountStorage;
import com.zaldaren.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.ICarouselListener;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconAlbum;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconBuyMore;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconPhoto;
import com.zaldaren.mpuzzle.android.opengl.carousel.views.IconView;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.mpuzzle.android.utils.PuzzlePiecesUtils;
import com.zaldaren.mpuzzle.android.utils.andengine.ColorPolicy;
import com.zaldaren.mpuzzle.android.widget.ObservablePuzzleAdapter;
import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.AdPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.AllPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.AssetPackageElement;
import com.zaldaren.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.CreateAlbumPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.DownloadElement;
import com.zaldaren.mpuzzle.android.widget.elements.FilePackageElement;
import com.zaldaren.mpuzzle.android.widget.elements.GoldPuzzleElement;
import com.zaldaren.mpuzzle.android.widget.elements.PackageElement;
import com.zaldaren.mpuzzle.android.widget.elements.PremiumAccountElement;
import com.zaldaren.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.zaldaren.mpuzzle.android.widget.elements.UserPackageElement;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.BaseDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.PopupAdProductFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.PremiumAccountDialogFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.QuestionPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.RateItPopupFragment;
import com.zaldaren.mpuzzle.android.widget.fragments.dialog.UpdatePopupFragment;
import com.zaldaren.mpuzzle.android.widget.gallery.GalleryOnSelectListener;
import com.zaldaren.mpuzzle.android.widget.gallery.IPuzzleGallery;
import com.zaldaren.mpuzzle.android.widget.interfaces.OnCompliteEditListener;
import com.zaldaren.mpuzzle.android.widget.interfaces.OnLongClickPackage;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.mpuzzle.packages.TypePackage;
import com.zaldaren.mpuzzle.packages.UserPackageInfo;
import com.zaldaren.utils.AppFlurryUtils;
import com.zaldaren.utils.AppUtils;
import com.zaldaren.utils.Christmas;
import com.zaldaren.utils.ChristmasResources;
import com.zaldaren.utils.FlurryUtils;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.SharedPreferencesFlag;
import com.zaldaren.utils.Size;
import com.zaldaren.utils.ViewUtils;
import com.zaldaren.utils.ad.AdBanner;
import com.zaldaren.utils.compatibility.ViewCompatibilityUtils;
import com.zaldaren.utils.device.DeviceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PuzzleSelectorActivity extends BaseLogicActivity implements DialogInterface.OnDismissListener,
        IAdResponseListener, IPricesResponseListener, IUpdateResponseListener, ICarouselListener,
        AbsPuzzleElement.OnClickListener, AdPuzzleElement.OnBuyPackListener, GalleryOnSelectListener,
        OnCompliteEditListener, OnLongClickPackage {
    /**
     * Remainder of the launch count modulo COUNT_START_POPUP at which showStartPopup considers
     * promotional popups; with a modulus of 3 this is launch 1, 4, 7, 10 and so on, and every
     * other launch goes to the update check instead.
     */
    private static final int START_RATE_IT = 1;
    private static final int START_NO_ADS = 4;
    private static final int START_POPUP_PACK_AD = 7;
    /**
     * Name of the persistent SharedPreferencesFlag; while it is set, init skips its own first icon
     * build and initOnResume clears the flag and rebuilds the carousel, so other screens can
     * request a rebuild by setting it.
     */
    public static final String KEY_CAROUSEL_NEED_TO_UPDATE_ON_RESUME = "KEY_CAROUSEL_NEED_TO_UPDATE_ON_RESUME";
    /**
     * Key used both in the saved instance state and in the permanent launch arguments, so a fresh
     * start and a restore read the same slot.
     */
    private static final String KEY_CURRENT_INDEX = "current_index";
    /**
     * Stored in the default shared preferences as a star count, not as the enum, and turned back
     * into a level by RadioDifficultyLevel.fromCountStar.
     */
    private static final String KEY_DIFFICULTY_LEVEL = "difficulty_level";
    /**
     * Shared by saveState, restoreState and initState, like the index key above.
     */
    private static final String KEY_PHOTO_MODE = "photo_mode";
    /**
     * Persisted with the difficulty in saveChosenGameOptions, so rotation survives across
     * launches, not only across configuration changes.
     */
    private static final String KEY_ROTATION_OPTION = "rotation_option";

    /**
     * Star count of the beginner level, used when no difficulty has been saved yet.
     */
    private static final int DEFAULT_DIFFICULTY_LEVEL = RadioDifficultyLevel.BEGINNER.getCountStar();
    private static final boolean DEFAULT_ROTATION_OPTION = false;

    /**
     * Cycle length for showStartPopup when rate-it and promotions both compete; that branch only
     * runs when the count modulo 3 is 1, so count modulo 9 can only be 1, 4 or 7. For example
     * count 10 gives 1 (rate it), 13 gives 4 (gold pack) and 16 gives 7 (ad pack).
     */
    private static final int COUNT_ALL_SHOWS = 9;

    /**
     * Static, so once the completed-puzzles analytics event has been sent, buildPackList skips
     * that scan for as long as the process lives, across instances of this activity.
     */
    private static boolean isAppFlayerChecked = false;

    /**
     * Views whose touch listener consumes every touch, so touches on the popup body never reach
     * the outside handler and never close it.
     */
    private final static List<Integer> DIFFICULTY_SELECTOR_CONTENT_IDS =
            Arrays.asList(R.id.difficulty_selector_content);

    /**
     * Views whose touch listener closes the difficulty popup on a press outside their bounds.
     */
    private final static List<Integer> DIFFICULTY_SELECTOR_OUTSIDE_IDS =
            Arrays.asList(R.id.difficult_selector);

    /**
     * Maps mPhotoMode to a pair of background drawables: first goes to the photo tab button,
     * second to the puzzle tab button, as updateModeButtons reads them.
     */
    private final static Map<Boolean, Pair<Integer, Integer>> iconsPhotoPuzzleModes =
            new HashMap<>(2);

    static {
        // Photo mode selected; both tab buttons get their drawables from this pair.
        iconsPhotoPuzzleModes.put(true, Pair.create(
                R.drawable.puzzle_selector_tab_photos,
                R.drawable.puzzle_selector_tab_puzzle));
        // Puzzle mode selected.
        iconsPhotoPuzzleModes.put(false, Pair.create(
                R.drawable.puzzle_selector_tab_photo,
                R.drawable.puzzle_selector_tab_puzzles));
    }

    /**
     * Delay in milliseconds used for the deferred re-selection after restoring a puzzle, for the
     * "new" badges, for pausing the GL surface and for the work done on resume.
     */
    private static final int DELAY_TOUCH = 1000;
    /**
     * Single shared "buy more" icon, created on first use and appended to many carousel lists, so
     * its click listener is set only once.
     */
    private GLPuzzleIcon mBuyMoreIcon = null;
    /**
     * Shared camera icon; stays null on devices without a camera, and its listener is replaced on
     * each use so it points at the latest album.
     */
    private GLPuzzleIcon mPhotoIcon = null;
    /**
     * Shared album icon; like the camera icon its listener is rebound on every
     * addPuzzleAddFromAlbom call.
     */
    private GLPuzzleIcon mAlbumIcon = null;
    /**
     * Popup identifiers dispatched by showPopup; values that share a number with the START_
     * constants belong to a different scheme.
     */
    private final static int POPUP_PACK_AD = 3;
    private static final int POPUP_RATE_IT = 2;
    private static final int POPUP_UPDATE = 4;
    private static final int POPUP_DELETE_ICON = 5;
    private static final int POPUP_DELETE_HISTORY = 7;
    private static final int POPUP_DELETE_CATEGORY = 8;
    /**
     * Modulus of the launch count used by showStartPopup.
     */
    private static final int COUNT_START_POPUP = 3;
    private static final int COUNT_SHOW_START_POPUP = 3;

    RadioGroup mDifficultRadio;
    RadioGroup mRotationRadio;
    private Button mNewGameBtn;
    private Button mContinueGameBtn;
    private ImageButton mContextButtonPlay;
    private ImageButton mContextButtonRename;
    private ImageButton mContextButtonDelete;
    View mPackageDialog;
    private View mPackageDialogCancel;
    TextView mPackageDialogDelete;
    private View mPackageDialogContent;
    View mPackageDialogRename;
    TextView mPuzzleName;
    private ImageButton mPhotoModeButton;
    private ImageButton mPuzzleModeButton;
    /**
     * OpenGL view hosting the carousel; paused with a delay in onPause and resumed directly in
     * onResume.
     */
    GLSurfaceView carouselSurfaceView;
    /**
     * Renderer for the puzzle icons; initIcons does nothing while it is null, so it must be
     * created in init before the first build.
     */
    CarouselRenderer mCarouselRenderer2;
    /**
     * Adapter over mListPackages, replaced on each build; indexes passed to onSelectChange and
     * stored in mCurrentIndex refer to it.
     */
    ObservablePuzzleAdapter mPackageAdapter;
    /**
     * Gallery view found again on each rebuild; also used as a lock by forceToRemoveAds.
     */
    IPuzzleGallery mSelector;
    /**
     * Index of the selected package element in the adapter; rename, delete and startGame act on
     * it, and it is saved in the instance state.
     */
    protected int mCurrentIndex;

    /**
     * Level passed to GameActivity; changed by the difficulty radio group and restored from
     * preferences.
     */
    public RadioDifficultyLevel mDificultyLevel = RadioDifficultyLevel.BEGINNER;
    /**
     * Puzzle last tapped or long-pressed; the difficulty popup, the play and continue buttons and
     * the context menu act on it.
     */
    public NorsaTia mNorsaTia = null;

    /**
     * Puzzle-mode list, rebuilt by buildPackList and extended with ad elements by adPacksReady.
     */
    List<AbsPuzzleElement> mPuzzleList = null;
    /**
     * Photo-mode list of user albums plus the create-album element.
     */
    private List<AbsPuzzleElement> mPhotoList = null;

    private ViewGroup mContextMenu = null;
    /**
     * Carousel icons per PackageInfo; filled only by buildPackList, and lookups with a PackageInfo
     * taken from an element depend on how PackageInfo defines equality.
     */
    private Map<PackageInfo, List<GLPuzzleIcon>> mPuzzleIcons = new HashMap<>();

    /**
     * Last result of getStartedPuzzles, icons of puzzles with a saved game, newest first.
     */
    private List<GLPuzzleIcon> mStartedIcons = new ArrayList<>();
    /**
     * List currently bound to the adapter, either mPhotoList or mPuzzleList; removePackage and
     * setStartPosition synchronize on it.
     */
    List<? extends AbsPuzzleElement> mListPackages = null;

    /**
     * Version text from the server, null until updateReady runs; showStartPopup compares it with
     * the built-in version.
     */
    private String mLastUpdateVersion = null;

    /**
     * True when the last build added the premium element, so onPremiumAccountBought knows a
     * rebuild is needed to remove it.
     */
    private boolean premiumAccountElementDisplayed = false;
    /**
     * Set by onShow and cleared by onDismiss; while true showStartPopup shows nothing and does not
     * count the launch.
     */
    private boolean mShowDialog = false;
    /**
     * True while the popup hide animation runs, so a second hide request does not start another
     * animation.
     */
    boolean mShowDialogAnimate = false;

    /**
     * Read by isListenerEnable and by the delayed GL pause, which is skipped if the activity
     * resumes within DELAY_TOUCH.
     */
    private boolean mActivityPaused = false;

    /**
     * Chooses which list buildPackList returns and which tab drawables are shown.
     */
    boolean mPhotoMode;
    boolean mRotation;

    /**
     * Measured at the end of init and used to keep the package dialog within the screen height.
     */
    private Size screenSize;

    /**
     * Name field being edited; while set, touches outside it end the edit and carousel scrolling
     * stays disabled.
     */
    private TextView mCurrentEdit;

    private SharedPreferences sharedPreferences;

    SharedPreferencesFlag flagCarouselNeedToUpdateOnReturn;

    /**
     * Set in init so the first finished build refreshes the mode buttons once through
     * displayLastViewedPuzzle.
     */
    private boolean initIconsAtFirstTime;
    /**
     * True only for the first build after init; the start elements are hidden while it runs and
     * then faded in instead of shown at once.
     */
    private boolean smoothAppearance;

    /**
     * Full rebuild on the threaded path with restore of the last puzzle; run on the UI thread
     * after a premium purchase.
     */
    private final Runnable updatePuzzleSelector = new Runnable() {
        @Override
        public void run() {
            initIcons(true, true, false, null, true);
        }
    };

    View mBtnGetMorePuzzle;
    AdProduct mAdProduct;

    /**
     * Appends a premium element whose click opens the premium dialog unless the account was
     * already bought, and records in premiumAccountElementDisplayed whether it was appended.
     */
    private void addPremiumAccountElementIfNeed(List<AbsPuzzleElement> puzzleList) {
        final PremiumAccountStorage storage = new PremiumAccountStorage(this);
        final boolean isPremiumAccountBought = storage.hasPremiumAccount();
        if (isPremiumAccountBought) {
            premiumAccountElementDisplayed = false;
        } else {
            final PremiumAccountElement element = new PremiumAccountElement(this);
            element.setOnClickListener(new AbsPuzzleElement.OnClickListener() {
                @Override
                public void onClickElement(View view, AbsPuzzleElement element) {
                    PremiumAccountDialogFragment.placeOn(PuzzleSelectorActivity.this);
                }
            });
            puzzleList.add(element);
            premiumAccountElementDisplayed = true;
        }
    }

    /**
     * Replaces any icon list already stored for the same package key.
     */
    private void addPuzzles(PackageInfo packageInfo, List<GLPuzzleIcon> puzzlesIcon) {
        mPuzzleIcons.put(packageInfo, puzzlesIcon);
    }

    /**
     * Builds both element lists and the icon map, then returns the list for the current mode.
     * Photo mode gets user albums plus a create-album element; puzzle mode gets the "all" element,
     * visible bundled packs, external packs, pending downloads, the gold pack if enabled,
     * buy-more, the premium element and a "started" element when some puzzle has unfinished saved
     * progress. Both lists are sorted by the elements' natural order, and achievement checks run
     * over their union.
     */
    final List<AbsPuzzleElement> buildPackList(boolean rebuild) {
        // Without rebuild the cached lists are returned as they are; they are null if no rebuild
        // has run yet.
        if(!rebuild){
            return mPhotoMode ? mPhotoList : mPuzzleList;
        }

        // Must come before getUserPackages so that on first launch the default albums are already
        // on disk and listed.
        createDefaultUserPackagesIfNeed();

        List<AbsPuzzleElement> puzzleList = new ArrayList<>();

        // Each user album also gets its icon list in mPuzzleIcons, because onSelectChange and the
        // started-puzzle scans look icons up there.
        for (File fileUserPack : getUserPackages()) {
            PackageInfo usrPack = PackageFactory.createUserPackageInfo(this, fileUserPack);
            addPuzzles(usrPack, createPackageIcons(usrPack.getPuzzles()));
            UserPackageElement icon = new UserPackageElement(this, usrPack);
            icon.setOnClickListener(this);
            puzzleList.add(icon);
        }

        CreateAlbumPuzzleElement createAlbumPuzzleElement = new CreateAlbumPuzzleElement(this);
        createAlbumPuzzleElement.setOnClickListener(new AbsPuzzleElement.OnClickListener() {
            @Override
            public void onClickElement(View view, AbsPuzzleElement element) {
                PuzzlePiecesUtils.startStampActivity(PuzzleSelectorActivity.this);
            }
        });
        puzzleList.add(createAlbumPuzzleElement);

        // The photo list is finished here; the puzzle-mode list below starts from a new ArrayList.
        mPhotoList = sortListPackages(puzzleList);

        puzzleList = new ArrayList<>();
        // The started list is rebuilt on demand by getStartedPuzzles, so any stale entries are
        // dropped now.
        mStartedIcons.clear();
        puzzleList.add(new AllPuzzleElement(this));
        try {
            for (String path : PuzzleUtils.getInternalPackages(this)) {
                PackageInfo packageInfo = PackageFactory.createInternalPackageInfo(this, path);

                // Hidden bundled packs get neither an element nor icons, so nothing can look them
                // up.
                if(packageInfo.isHidden()){
                    continue;
                }

                AssetPackageElement pack = new AssetPackageElement(this, packageInfo);
                pack.setOnClickListener(this);
                puzzleList.add(pack);
                addPuzzles(packageInfo, createPackageIcons(packageInfo.getPuzzles()));
            }
        } catch (IOException e) {
            // An IOException while listing bundled packs drops the bundled packs not yet added,
            // but the rest of the list is still built.
            e.printStackTrace();
        }

        for (File filePackPuzzle : PuzzleUtils.getExternalPackages(this)) {
            PackageInfo packageInfo = PackageFactory.createExternalPackageInfo(this, filePackPuzzle);
            FilePackageElement pack = new FilePackageElement(this, packageInfo);
            pack.setOnClickListener(this);
            puzzleList.add(pack);
            List<GLPuzzleIcon> icons = createPackageIcons(packageInfo.getPuzzles());
            // Only packs marked for sorting are ordered by image name; the others keep the order
            // from getPuzzles.
            if (packageInfo.isPackNeedSorting()) {
                Collections.sort(icons, new NorsaTiaComparator());
            }

            addPuzzles(packageInfo, icons);
        }

        // Downloads still in the queue appear as elements with no icon list and no click listener
        // set here.
        if (QueueDownloadPackages.newInstance().isDownloadsExists()) {
            List<DownloadPackage> list = QueueDownloadPackages.newInstance().getDownloadList();
            for (DownloadPackage downloadPackage : list) {
                puzzleList.add(new DownloadElement(this, downloadPackage));
            }
        }

        if (getSettings().isShowGoldPack()) {
            GoldPuzzleElement goldPuzzleElement = new GoldPuzzleElement(this);
            goldPuzzleElement.setOnClickListener(new AbsPuzzleElement.OnClickListener() {
                @Override
                public void onClickElement(View view, AbsPuzzleElement element) {
                    startPurchaseAdPack();
                }
            });
            puzzleList.add(goldPuzzleElement);
        }

        BuyMorePuzzleElement buyMorePuzzleElement = new BuyMorePuzzleElement(this);
        buyMorePuzzleElement.setOnClickListener(
                new AbsPuzzleElement.OnClickListener() {
                    @Override
                    public void onClickElement(View view, AbsPuzzleElement element) {
                        PuzzlePiecesUtils.openAlbom(PuzzleSelectorActivity.this);
                    }
                }
        );
        puzzleList.add(buyMorePuzzleElement);

        addPremiumAccountElementIfNeed(puzzleList);

        // Union of both modes, used for the analytics, started-pack and achievement checks so that
        // photo albums count too.
        List<AbsPuzzleElement> tmpPuzzleList = new ArrayList<>(puzzleList);
        tmpPuzzleList.addAll(mPhotoList);

        if (!isAppFlayerChecked) {
            checkListForAppFlurrEvent(tmpPuzzleList);
        }

        // Checked on the union before sorting; the started element is added to the puzzle-mode
        // list only.
        if(needAddStartedPack(tmpPuzzleList)){
            puzzleList.add(new StartPuzzlesElement(this));
        }

        mPuzzleList = sortListPackages(puzzleList);

        // Runs after both lists and the icon map are complete, since it receives all of them.
        AchieveManager.checkIsAchiveGets(tmpPuzzleList, mPuzzleIcons, this);

        return mPhotoMode ? mPhotoList : mPuzzleList;
    }

    /**
     * Counts level completions across package and user elements: each puzzle adds one per
     * difficulty level completed with or without rotation. At five the event is sent once, the
     * static flag is set and the scan stops; for example two puzzles each done at two levels plus
     * one done at one level reach five. Icons whose view is not an IconView are skipped.
     */
    private void checkListForAppFlurrEvent(List<AbsPuzzleElement> puzzleList) {
        int complitedPuzzlesCount = 0;
        for (AbsPuzzleElement element : puzzleList) {
            if (element instanceof PackageElement || element instanceof UserPackageElement) {
                PackageElement patternElement = (PackageElement) element;
                List<GLPuzzleIcon> listGLPuzzleIcon = mPuzzleIcons.get(patternElement.getPackageInfo());

                for (GLPuzzleIcon icon : listGLPuzzleIcon) {
                    NorsaTia puzzle = null;

                    IIconView iconInfo = icon.getIconView();
                    if (iconInfo instanceof IconView) {
                        puzzle = ((IconView) iconInfo).getNorsaTia();
                    } else {
                        continue;
                    }

                    for (RadioDifficultyLevel difficult : RadioDifficultyLevel.values()) {

                        int levelId = PuzzleUtils.findLevelSize(difficult);
                        // The level's resource array holds the grid size, read as columns and rows
                        // and passed to the completion check.
                        int[] size = getResources().getIntArray(levelId);
                        boolean isCompliteRotate = puzzle.isLevelComplited(size[0], size[1], true);
                        boolean isCompliteNoRotate = puzzle.isLevelComplited(size[0], size[1], false);


                        if (isCompliteRotate || isCompliteNoRotate) {
                            ++complitedPuzzlesCount;

                            if (complitedPuzzlesCount >= 5) {
                                AppFlurryUtils.sendEvent(this, "5 puzzled assenmbled", "true");

                                isAppFlayerChecked = true;

                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates four default user albums named from string resources the first time only; the
     * private preference flag is set afterwards, so albums the user deletes later are not
     * recreated.
     */
    private void createDefaultUserPackagesIfNeed() {
        SharedPreferences preferences = getSharedPreferences("magic_puzzle_prefs", MODE_PRIVATE);
        boolean isPhotoDirCreated = preferences.getBoolean("is_photo_dir_created", false);
        if (!isPhotoDirCreated) {
            LocalPackages.createDefaultUserPackages(
                    this,
                    new int[]{
                            R.string.ps_photo_my_photo,
                            R.string.ps_photo_my_family,
                            R.string.ps_photo_my_friends,
                            R.string.ps_photo_my_universe});
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_photo_dir_created", true);
            editor.apply();
        }
    }

    /**
     * Shows the last popup ad product on the UI thread, if one has been received.
     */
    private void debugShowAdPopup() {
        if (mAdProduct != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupAdProductFragment.placeOn(PuzzleSelectorActivity.this, mAdProduct);
                }
            });
        }
    }

    /**
     * Only the first build after init refreshes the mode buttons; later builds leave them alone.
     */
    private void displayLastViewedPuzzle() {
        if (initIconsAtFirstTime) {
            initIconsAtFirstTime = false;
            updateModeButtons();
        }
    }

    /**
     * Places the package dialog beside a long-pressed gallery element and then shows it. In
     * portrait the dialog sits left of the element and is centred on it vertically: an element at
     * y 400 with height 100 and a popup 300 high gives top 400 - 100 = 300, clamped between max(0,
     * (100 - 300) / 2) = 0 and screen height minus 300. In landscape it sits below the element,
     * centred horizontally: width 200 against popup width 120 gives offset 40, less the correction
     * showView returns.
     */
    final void displayPackageDialogAtCorrectPosition(View v, int index, int flags) {
        // Keeps parent views from taking over the touch stream while the dialog is laid out and
        // shown.
        mSelector.requestDisallowInterceptTouchEvent(true);

        // Measuring with zero specs (unspecified size) gives the content's natural size before it
        // is shown.
        mPackageDialogContent.measure(0, 0);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPackageDialogContent.getLayoutParams();
        int popupHeight = mPackageDialogContent.getMeasuredHeight();

        boolean isPortrait = mSelector.getOrientation() == 1;

        // In landscape the popup height is passed to showView, since the dialog will appear below
        // the element and needs that room.
        int popupOffset = isPortrait ? 0 : popupHeight;
        int horizontalInsetCorrection = mSelector.showView(v, 0, popupOffset, 0, 0);

        int[] packagePosition = new int[2];
        v.getLocationOnScreen(packagePosition);
        int packageHeight = v.getMeasuredHeight();

        int leftMargin, topMargin;
        if (isPortrait) {
            leftMargin = packagePosition[0] - mPackageDialogContent.getMeasuredWidth();
            topMargin = packagePosition[1] - (popupHeight - packageHeight) / 2;
            int minTopMargin = Math.max(0, (packageHeight-popupHeight)/2);
            int maxTopMargin = screenSize.getHeight() - popupHeight;
            // The minimum only rises above zero when the popup is shorter than the element.
            topMargin = Math.min(Math.max(minTopMargin, topMargin), maxTopMargin);
        } else {
            int popupOffsetX = v.getWidth() - mPackageDialogContent.getMeasuredWidth();
            leftMargin = packagePosition[0] + popupOffsetX/2 - horizontalInsetCorrection;
            topMargin = packagePosition[1] + packageHeight;
        }

        params.setMargins(leftMargin, topMargin, 0, 0);

        // Margins are set before the dialog is shown, so it appears at the computed position.
        postShowPackageDialog(index, flags);
    }

    /**
     * Caches the popup, context menu and tab views; the Christmas corners are applied here so they
     * are in place before the screen is first drawn.
     */
    final void findViewsById(FragmentLikeActivity activity) {
        mDifficultRadio = (RadioGroup) findViewById(R.id.popup_difficult_difficulty_selector);
        mRotationRadio = (RadioGroup) findViewById(R.id.popup_difficult_rotate_selector);
        mNewGameBtn = (Button) activity.findViewById(R.id.difficulty_popup_button_new_game);
        mContinueGameBtn = (Button) activity.findViewById(R.id.difficulty_popup_button_continue_game);
        mContextButtonPlay = (ImageButton) activity.findViewById(R.id.context_menu_play);
        mContextButtonRename = (ImageButton) activity.findViewById(R.id.context_menu_rename);
        mContextButtonDelete = (ImageButton) activity.findViewById(R.id.context_menu_delete);
        mPackageDialog = activity.findViewById(R.id.puzzle_selector_package_dialog);
        mPackageDialogCancel = activity.findViewById(R.id.puzzle_selector_package_dialog);
        mPackageDialogDelete = (TextView) activity.findViewById(R.id.btn_delete_package);
        mPackageDialogContent = activity.findViewById(R.id.package_dialog_content);
        mPackageDialogRename = activity.findViewById(R.id.btn_rename_package);
        mPuzzleName = (TextView) findViewById(R.id.name_puzzle);
        mPuzzleModeButton = (ImageButton) activity.findViewById(R.id.tab_puzzles);
        mPhotoModeButton = (ImageButton) activity.findViewById(R.id.tab_photos);
        mBtnGetMorePuzzle = findViewById(R.id.btn_get_more_puzzle);
        mContextMenu = (ViewGroup) findViewById(R.id.puzzle_selector_context_menu);

        if (Christmas.isNow()) {
            showChristmasCorners();
        }
    }

    /**
     * Ends an edit only when the given view is the one being edited: focus moves back to the
     * carousel, the field is disabled, its hint cleared and the keyboard hidden. Scrolling is
     * enabled again in every case, even when the view does not match.
     */
    final void finishEdit(View view) {
        if (mCurrentEdit != null && mCurrentEdit.equals(view)) {
            carouselSurfaceView.requestFocus();

            mCurrentEdit.setEnabled(false);
            mCurrentEdit.setHint("");
            mCurrentEdit = null;
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        mSelector.setEnabledScroll(true);
    }

    /**
     * Asks the server for ad products, sending a comma-joined list of the IDs of installed
     * external packs; the answer comes back through adPacksReady or adPacksDownloadFailed.
     */
    private void getAdPacks() {
        List<String> redundantPacks = new ArrayList<>();
        for (File filePackPuzzle : PuzzleUtils.getExternalPackages(this)) {
            PackageInfo packageInfo = PackageFactory.createExternalPackageInfo(this, filePackPuzzle);
            redundantPacks.add(packageInfo.getID());
        }

        String strRedundant = TextUtils.join(",", redundantPacks);
        ApiServerConnector connector = ApiServerConnector.create(this);
        connector.getAdProducts(new OnGetAdResponseListener(this), AdProductsResponse.class, strRedundant);
    }

    /**
     * Flattens every icon list in the map, used to remove all icons from the renderer before a
     * rebuild.
     */
    private List<GLPuzzleIcon> getAllPuzzleGlIcons(){
        List<GLPuzzleIcon> allList = new ArrayList<>();
        for(List<GLPuzzleIcon> list : mPuzzleIcons.values()){
            allList.addAll(list);
        }
        return allList;
    }

    /**
     * Icons of every package element in the adapter, in adapter order; non-package elements add
     * nothing. Used for the "all" element.
     */
    private List<GLPuzzleIcon> getAllPuzzles() {
        int count = mPackageAdapter.getCount();
        List<GLPuzzleIcon> icons = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AbsPuzzleElement element = mPackageAdapter.getItem(i);
            if (element instanceof PackageElement) {
                PackageElement packageElement = (PackageElement) element;
                icons.addAll(mPuzzleIcons.get(packageElement.getPackageInfo()));
            }
        }
        return icons;
    }

    /**
     * Requests the gold pack price; pricesReady stores it in the settings.
     */
    private void getGoldPackCost() {
        ApiServerConnector connector = ApiServerConnector.create(this);
        connector.getGoldPackCost(new OnGetPricesResponseListener(this), PricesResponse.class);
    }

    /**
     * On long screens the package gallery and the tabs are hidden at start; otherwise one
     * container holding them is.
     */
    private List<? extends View> getInvisibleAtStartElements() {
        return AppUtils.isLongScreen(this) ? Arrays.asList(
                findViewById(R.id.puzzle_selector_packages_la),
                findViewById(R.id.tabs)
        ) : Arrays.asList(
                findViewById(R.id.invisible_at_start_elements)
        );
    }

    /**
     * The reply arrives in updateReady, which only stores the version for showStartPopup.
     */
    private void getLastServerVersion() {
        ApiServerConnector connector = ApiServerConnector.create(this);
        connector.getUpdateVersion(new OnGetUpdateResponseListener(this), UpdateResponse.class);
    }

    /**
     * Finds the index in mListPackages of the element the description belongs to, matched by
     * element class name and, for package elements, pack ID and path. Returns 0, the first
     * element, when the description is null or nothing matches.
     */
    final int getPackIndex(NorsaTiaDescription puzzleToAnimate) {
        int position = 0;
        if (puzzleToAnimate != null) {
            for (int index = 0; index < mListPackages.size(); index++) {
                String openPackPath = null;
                String openPackName = null;
                AbsPuzzleElement element = mListPackages.get(index);
                String elementName = element.getClass().getSimpleName();
                if (element instanceof PackageElement) {
                    PackageElement packageElement = (PackageElement) element;
                    openPackName = packageElement.getPackageInfo().getID();
                    openPackPath = packageElement.getPackageInfo().getPath().getPath();
                }
                if (puzzleToAnimate.isBelongToClassName(elementName, openPackName, openPackPath)) {
                    position = index;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Finds the position of the described puzzle within the icon list the carousel will show for
     * the element at position, using the same sources as onSelectChange for the all, started and
     * package cases. Returns 0 when nothing matches or the element has no icon list.
     */
    final int getPuzzleIndex(NorsaTiaDescription puzzleToAnimate, int position) {
        int currentPuzzle = 0;
        if (puzzleToAnimate != null) {
            AbsPuzzleElement elementToOpen = mListPackages.get(position);
            List<GLPuzzleIcon> list = null;
            if (elementToOpen instanceof AllPuzzleElement) {
                list = getAllPuzzles();
            } else if (elementToOpen instanceof StartPuzzlesElement) {
                list = getStartedPuzzles();
            } else if (elementToOpen instanceof PackageElement) {
                PackageElement packageElement = (PackageElement) elementToOpen;
                list = mPuzzleIcons.get(packageElement.getPackageInfo());
            }

            if(list == null){
                return currentPuzzle;
            }

            for (int pos = 0; pos < list.size(); pos++) {
                if (puzzleToAnimate.isBelongTo(list.get(pos).getIconView().getPath())) {
                    currentPuzzle = pos;
                    break;
                }
            }
        }
        return currentPuzzle;
    }

    /**
     * Collects icons of puzzles that have a saved game at any level with or without rotation:
     * first user albums from the photo list, then packages in the puzzle list. Each icon is added
     * once, at its first level with saved state, and takes the date of its last saved state when
     * there is one. The result is sorted newest first and cached in mStartedIcons.
     */
    private List<GLPuzzleIcon> getStartedPuzzles() {
        List<GLPuzzleIcon> entry = new ArrayList<>();

        int count = mPhotoList.size();
        for (int i = 0; i < count; i++) {
            AbsPuzzleElement patternElement = mPhotoList.get(i);
            if (patternElement instanceof UserPackageElement) {
                PackageElement element = (PackageElement) patternElement;
                List<GLPuzzleIcon> listGLPuzzle = mPuzzleIcons.get(element.getPackageInfo());
                for (GLPuzzleIcon icon : listGLPuzzle) {
                    NorsaTia puzzle;
                    IIconView iconInfo = icon.getIconView();
                    if (iconInfo instanceof IconView) {
                        puzzle = ((IconView) iconInfo).getNorsaTia();
                    } else {
                        continue;
                    }

                    String imageName = puzzle.getImageName();
                    for (RadioDifficultyLevel difficult : RadioDifficultyLevel.values()) {
                        boolean isPuzzleCheckedRotate =
                                PuzzlePiecesUtils.checkPuzzle(difficult, true, puzzle.getParent().getPath(), imageName, this);
                        boolean isPuzzleCheckedNoRotate =
                                PuzzlePiecesUtils.checkPuzzle(difficult, false, puzzle.getParent().getPath(), imageName, this);
                        if (isPuzzleCheckedRotate || isPuzzleCheckedNoRotate) {
                            NorsaTiaDescription norsaTiaDescription = SessionManager.getLastPuzzleStateWithInfo(puzzle);
                            if (norsaTiaDescription != null) {
                                icon.setLastUseDate(norsaTiaDescription.getDate());
                            }
                            entry.add(icon);
                            break;
                        }
                    }
                }
            }
        }
        for (int i = 0, size = mPuzzleList.size(); i < size; i++) {
            AbsPuzzleElement patternElement = mPuzzleList.get(i);
            if (patternElement instanceof PackageElement) {
                PackageElement element = (PackageElement) patternElement;
                List<GLPuzzleIcon> listGLPuzzle = mPuzzleIcons.get(element.getPackageInfo());
                for (GLPuzzleIcon icon : listGLPuzzle) {
                    NorsaTia puzzle;
                    IIconView iconInfo = icon.getIconView();
                    if (iconInfo instanceof IconView) {
                        puzzle = ((IconView) iconInfo).getNorsaTia();
                    } else {
                        continue;
                    }

                    String imageName = puzzle.getImageName();
                    for (RadioDifficultyLevel difficult : RadioDifficultyLevel.values()) {
                        boolean isPuzzleCheckedRotate =
                                PuzzlePiecesUtils.checkPuzzle(difficult, true, puzzle.getParent().getPath(), imageName, this);
                        boolean isPuzzleCheckedNoRotate =
                                PuzzlePiecesUtils.checkPuzzle(difficult, false, puzzle.getParent().getPath(), imageName, this);
                        if (isPuzzleCheckedRotate || isPuzzleCheckedNoRotate) {
                            NorsaTiaDescription norsaTiaDescription = SessionManager.getLastPuzzleStateWithInfo(puzzle);
                            if (norsaTiaDescription != null) {
                                icon.setLastUseDate(norsaTiaDescription.getDate());
                            }
                            entry.add(icon);
                            break;
                        }
                    }
                }
            }
        }
        // Sorts by last use date, descending: dates 5 and 9 put the icon with 9 first; equal dates
        // compare as 0.
        Collections.sort(entry, new Comparator<GLPuzzleIcon>() {
            @Override
            public int compare(GLPuzzleIcon lhs, GLPuzzleIcon rhs) {
                long lhsDate = lhs.getLastUseDate();
                long rhsDate = rhs.getLastUseDate();
                return rhsDate < lhsDate ? -1 : (rhsDate == lhsDate ? 0 : 1);
            }
        });

        mStartedIcons = entry;

        return entry;
    }

    /**
     * Returns whether the menu was visible, so callers can tell whether this call closed it.
     */
    final boolean hideContextMenu() {
        boolean isMenuShown = mContextMenu.getVisibility() == View.VISIBLE;
        if (isMenuShown) {
            mContextMenu.setVisibility(View.GONE);
        }
        return isMenuShown;
    }

    /**
     * Uses GONE, so the hidden elements take no layout space until they are shown.
     */
    private void hideInvisibleAtStartElements() {
        setVisibilityOfInvisibleAtStartElements(View.GONE);
    }

	/**
	 * Same build run on the calling thread, with no follow-up action.
	 */
	final void initIcons(boolean reCreateList, boolean rebuild, boolean setToLastSelectedPuzzle) {
		initIcons(reCreateList, rebuild, setToLastSelectedPuzzle, null, false);
	}

    /**
     * Rebuilds the gallery and carousel. It shows the loading indicator, may switch to photo mode
     * if the last puzzle was a photo, then when reCreateList is set clears renderer icons,
     * optionally the icon map, runs the old-archive unpacking and buildDataRunnable. That runnable
     * binds the lists to mSelector, restores the last package and puzzle if asked, runs andThen,
     * and then hides the loader and shows the start elements.
     */
    private void initIcons(final boolean reCreateList, final boolean rebuild, final boolean setToLastSelectedPuzzle,
                           final Runnable andThen,
                           boolean intensiveWorkInSeparateThread) {
        // On the first build after init the start elements stay hidden until
        // onNeedToShowInvisibleAtStartElements fades them in.
        if(smoothAppearance){
            hideInvisibleAtStartElements();
        }
        showInitIconsLoading(true);
        final NorsaTiaDescription lastOpenedPuzzle = SessionManager.getLastPuzzle(this);
        final NorsaTiaDescription lastOpenedForAnimation = SessionManager.getDescForAnimation(this);
        if (setToLastSelectedPuzzle) {
            if (lastOpenedPuzzle != null) {
                // Comparing from the literal side means a null extra simply counts as not photo
                // mode.
                final boolean lastIsPhoto = "PhotoMode".equals(lastOpenedPuzzle.getExtraParam2());
                // This only switches into photo mode; a puzzle-mode last game never switches photo
                // mode off.
                if (!mPhotoMode && lastIsPhoto) {
                    mPhotoMode = lastIsPhoto;
                    updateModeButtons();
                }
            }
        }

        final Runnable buildDataRunnable = new Runnable() {
            @Override
            public void run() {
                // No renderer means the screen was never set up, so no data is bound.
                if (mCarouselRenderer2 == null) {
                    return;
                }
                buildData();

                // Restoring the position needs the adapter that buildData just set.
                setStartPosition();

                // andThen runs after the adapter and selection are in place, so callers such as
                // initOnResume can rely on both.
                if (andThen != null) {
                    andThen.run();
                }

                displayLastViewedPuzzle();

                showInitIconsLoading(false);

                onNeedToShowInvisibleAtStartElements();
            }

            private void buildData() {
                mListPackages = buildPackList(rebuild);
                mPackageAdapter = new ObservablePuzzleAdapter(PuzzleSelectorActivity.this, mListPackages);
                mPackageAdapter.setOnLongClickPackage(PuzzleSelectorActivity.this);
                mPackageAdapter.setOnCompliteEditListener(PuzzleSelectorActivity.this);
                mSelector.setAdapter(mPackageAdapter);
                mSelector.setOnSelectListener(PuzzleSelectorActivity.this);
                mSelector.updateSelectedElement();
            }

            private void setStartPosition() {
                if (!setToLastSelectedPuzzle) {
                    return;
                }

                // Locks the list being searched so removePackage, which locks the same list,
                // cannot change it during the lookup.
                synchronized (mListPackages) {
                    // A description saved for the entry animation wins over the plain last-opened
                    // puzzle.
                    NorsaTiaDescription puzzleToAnimate = lastOpenedForAnimation;
                    if (puzzleToAnimate == null) {
                        puzzleToAnimate = lastOpenedPuzzle;
                    }
                    final int position = getPackIndex(puzzleToAnimate);
                    if (position < 0) {
                        return;
                    }
                    final int currentPuzzle = getPuzzleIndex(puzzleToAnimate, position);

                    // After a fresh list, element 0 is selected first (empty carousel if that
                    // fails) and onSelectChange fills the carousel for the target package, so its
                    // icons are loaded before setCurrentForce picks the puzzle.
                    if (reCreateList) {
                        if (!mSelector.setSelectElement(0, true)) {
                            setEmptyPuzzleList();
                        }
                        mSelector.updateSelectedElement();
                        onSelectChange(position);
                    }
                    // Only restores when the gallery actually holds that many elements.
                    if (mSelector.getCount() > position) {
                        mSelector.setSelectElement(position);
                        mCarouselRenderer2.setCurrentForce(currentPuzzle);

                        // Fires onSelectChange again after DELAY_TOUCH so the carousel list
                        // matches the final selection once the gallery has settled.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onSelectChange(position);
                            }
                        }, DELAY_TOUCH);
                    }
                }
            }
        };

        // Building happens only in this branch; with reCreateList false the method only updates
        // the mode and the loading indicator.
        if (reCreateList) {

            // Icons leave the renderer before the map is cleared, since getAllPuzzleGlIcons reads
            // them from the map.
            if (mCarouselRenderer2 != null) {
                mCarouselRenderer2.removeAll(getAllPuzzleGlIcons());
            }

            if (rebuild) {
                mPuzzleIcons.clear();
            }

            // Looked up again on each rebuild and made visible, since it may be hidden at start.
            mSelector = (IPuzzleGallery) findViewById(R.id.puzzle_selector_packages);
            ((ViewGroup) mSelector).setVisibility(View.VISIBLE);

            // Synchronous path, used by most callers.
            if(!intensiveWorkInSeparateThread){
                longRunningWorkWhileInitIcons();
                buildDataRunnable.run();
                return;
            }

            // The worker holds only a weak reference, so it does nothing once the activity is
            // gone.
            final WeakReference<PuzzleSelectorActivity> weakThis = new WeakReference<>(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PuzzleSelectorActivity zis = weakThis.get();
                    if(zis == null){
                        return;
                    }

                    // Unpacking and binding are posted to handler, so the view work runs on that
                    // handler's looper thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            longRunningWorkWhileInitIcons();
                            buildDataRunnable.run();
                        }
                    });
                }
            }).run();
        }
    }

    /**
     * Called after DELAY_TOUCH on each resume. If another screen set the update flag, the flag is
     * cleared and a full threaded rebuild runs with andThen; otherwise andThen runs at once.
     * andThen re-attaches listeners and selects element 0 when the current selection is negative
     * or past the end of the adapter.
     */
    final void initOnResume() {
        final Runnable andThen = new Runnable() {
            @Override
            public void run() {
                setOnClickListeners();

                if (mSelector != null && mPackageAdapter != null
                        && (mPackageAdapter.getCount() <= mSelector.getCurrentElement() || mSelector
                        .getCurrentElement() < 0)) {
                    mSelector.setSelectElement(0, true);
                }
            }
        };

        if(flagCarouselNeedToUpdateOnReturn.get()){
            flagCarouselNeedToUpdateOnReturn.set(false);
            initIcons(true, true, true, andThen, true);
        } else {
            andThen.run();
        }
    }

    /**
     * Reads mode and index from the permanent launch arguments; without arguments both keep their
     * field defaults.
     */
    private void initState() {
        Intent startingIntent = getIntent();
        Bundle permanentArguments = ActivityHelper.getPermanentArguments(startingIntent);
        if (permanentArguments != null) {
            mPhotoMode = permanentArguments.getBoolean(KEY_PHOTO_MODE, false);
            mCurrentIndex = permanentArguments.getInt(KEY_CURRENT_INDEX, 0);
        }
    }

    /**
     * Whether the rename option of the package dialog is visible for the given flags.
     */
    static boolean isRenameItemVisible(int flags) {
        // Bit value 2 of the element flags: flags 3 shows rename, flags 1 hides it, which is why
        // the one-argument setDialogDeletePackageVisibility passes 1.
        return (flags & 2) != 0;
    }

    /**
     * Unpacks archives left in the external packages directory; initIcons runs it right before the
     * lists are built, so unpacked content can be picked up.
     */
    final void longRunningWorkWhileInitIcons() {
        unpackOldPacket(getOldArhives());
    }

    /**
     * True when some puzzle in the union has saved progress at a level and rotation it has not yet
     * completed with the same rotation; for example a saved rotated game at BEGINNER with only a
     * non-rotated BEGINNER completion counts. Completed-only or never-played puzzles do not.
     */
    private boolean needAddStartedPack(List<AbsPuzzleElement> puzzleList) {
        for (AbsPuzzleElement element : puzzleList) {
            if (element instanceof PackageElement) {
                PackageElement patternElement = (PackageElement) element;
                List<GLPuzzleIcon> listGLPuzzleIcon = mPuzzleIcons.get(patternElement.getPackageInfo());

                for (GLPuzzleIcon icon : listGLPuzzleIcon) {
                    NorsaTia puzzle = null;

                    IIconView iconInfo = icon.getIconView();
                    if (iconInfo instanceof IconView) {
                        puzzle = ((IconView) iconInfo).getNorsaTia();
                    } else {
                        continue;
                    }

                    String imageName = puzzle.getImageName();
                    for (RadioDifficultyLevel difficult : RadioDifficultyLevel.values()) {
                        boolean isPuzzleCheckedRotate = PuzzlePiecesUtils.checkPuzzle(difficult, true, puzzle.getParent().getPath(),
                                imageName, this);
                        boolean isPuzzleCheckedNoRotate = PuzzlePiecesUtils.checkPuzzle(difficult, false, puzzle.getParent().getPath(),
                                imageName, this);

                        int levelId = PuzzleUtils.findLevelSize(difficult);
                        int[] size = getResources().getIntArray(levelId);
                        boolean isCompliteRotate = puzzle.isLevelComplited(size[0], size[1], true);
                        boolean isCompliteNoRotate = puzzle.isLevelComplited(size[0], size[1], false);

                        // && binds tighter than ||, so each rotation mode is checked on its own.
                        if (isPuzzleCheckedRotate && !isCompliteRotate || isPuzzleCheckedNoRotate && !isCompliteNoRotate) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs once per build; after the first call smoothAppearance is off, so later builds show the
     * elements at once.
     */
    final void onNeedToShowInvisibleAtStartElements() {
        if(smoothAppearance){
            smoothAppearInvisibleAtStartElements();
        } else {
            showInvisibleAtStartElements();
        }
        smoothAppearance = false;
    }

    /**
     * Synchronous build used by packageDownloaded: same steps as initIcons without the loading
     * indicator or start elements, and when reCreateList is set but not the restore, element 0 is
     * selected at the end.
     */
    private void oldMethodInitIcons(boolean reCreateList, boolean rebuild, boolean setToLastSelectedPuzzle) {
        NorsaTiaDescription lastOpened = SessionManager.getLastPuzzle(this);

        NorsaTiaDescription lastOpenedDescription = SessionManager.getDescForAnimation(this);

        if (setToLastSelectedPuzzle) {
            if (lastOpened != null) {
                boolean lastIsPhoto = lastOpened.getExtraParam2().equals("PhotoMode");
                if (!mPhotoMode && lastIsPhoto) {
                    mPhotoMode = lastIsPhoto;
                    updateModeButtons();
                }
            }
        }
        if (reCreateList) {
            if (mCarouselRenderer2 != null) {
                mCarouselRenderer2.removeAll(getAllPuzzleGlIcons());
            }

            if (rebuild) {
                mPuzzleIcons.clear();
            }

            mSelector = (IPuzzleGallery) findViewById(R.id.puzzle_selector_packages);
            ((ViewGroup) mSelector).setVisibility(View.VISIBLE);
            unpackOldPacket(getOldArhives());
        }

        mListPackages = buildPackList(rebuild);

        mPackageAdapter = new ObservablePuzzleAdapter(this, mListPackages);
        mPackageAdapter.setOnLongClickPackage(this);
        mPackageAdapter.setOnCompliteEditListener(this);

        mSelector.setAdapter(mPackageAdapter);
        mSelector.setOnSelectListener(this);
        mSelector.updateSelectedElement();

        if (setToLastSelectedPuzzle) {
            synchronized (mListPackages) {
                NorsaTiaDescription puzzleToAnimate = lastOpenedDescription;
                if (puzzleToAnimate == null) {
                    puzzleToAnimate = lastOpened;
                }
                final Integer position = getPackIndex(puzzleToAnimate);
                if (position < 0) {
                    return;
                }
                final Integer currentPuzzle = getPuzzleIndex(puzzleToAnimate, position);

                if (reCreateList) {
                    if (!mSelector.setSelectElement(0, true)) {
                        setEmptyPuzzleList();
                    }
                    mSelector.updateSelectedElement();
                    onSelectChange(position);
                }
                if (mSelector.getCount() > position) {
                    mSelector.setSelectElement(position);
                    mCarouselRenderer2.setCurrentForce(currentPuzzle);

                    // Copied into finals so the delayed runnable can capture them.
                    final int delay = DELAY_TOUCH;
                    final int position1 = position;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onSelectChange(position1);
                        }
                    }, delay);
                }
            }
        }
        // Without a restore, a fresh list starts at element 0, or an empty carousel if nothing can
        // be selected.
        if (reCreateList && !setToLastSelectedPuzzle) {
            if (!mSelector.setSelectElement(0, true)) {
                setEmptyPuzzleList();
            }
            mSelector.updateSelectedElement();
        }
    }

    /**
     * Records which element the dialog acts on before showing it, since rename and delete read
     * mCurrentIndex.
     */
    private void postShowPackageDialog(int index, int flags) {
        mCurrentIndex = index;

        setDialogDeletePackageVisibility(View.VISIBLE, flags);
    }

    /**
     * Falls back to the beginner star count and no rotation on first launch.
     */
    private void restoreChosenGameOptions() {
        int difficultyLevel = sharedPreferences.getInt(KEY_DIFFICULTY_LEVEL, DEFAULT_DIFFICULTY_LEVEL);
        mDificultyLevel = RadioDifficultyLevel.fromCountStar(difficultyLevel);
        mRotation = sharedPreferences.getBoolean(KEY_ROTATION_OPTION, DEFAULT_ROTATION_OPTION);
    }

    /**
     * Reads both keys without defaults; Bundle returns false and 0 when a key is absent.
     */
    private void restoreState(Bundle savedInstanceState) {
        mPhotoMode = savedInstanceState.getBoolean(KEY_PHOTO_MODE);
        mCurrentIndex = savedInstanceState.getInt(KEY_CURRENT_INDEX);
    }

    /**
     * commit writes synchronously, so the choice is on disk before GameActivity starts.
     */
    private void saveChosenGameOptions() {
        int difficultyLevel = mDificultyLevel.getCountStar();
        sharedPreferences.
                edit().
                putInt(KEY_DIFFICULTY_LEVEL, difficultyLevel).
                putBoolean(KEY_ROTATION_OPTION, mRotation).
                commit();
    }

    private void saveState(Bundle outState) {
        outState.putBoolean(KEY_PHOTO_MODE, mPhotoMode);
        outState.putInt(KEY_CURRENT_INDEX, mCurrentIndex);
    }

    /**
     * Content views swallow every touch; the outside view closes the popup on ACTION_DOWN whose
     * coordinates fall outside its own bounds, and lets other events through by returning false.
     */
    private void setCancelDifficultySelectorOnTouchOutside() {
        for (Integer id : DIFFICULTY_SELECTOR_CONTENT_IDS) {
            findViewById(id).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        for (Integer id : DIFFICULTY_SELECTOR_OUTSIDE_IDS) {
            findViewById(id).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    boolean touchAction = motionEvent.getAction() == MotionEvent.ACTION_DOWN;
                    boolean touchOnView = motionEvent.getY() > view.getTop() &&
                            motionEvent.getY() < view.getBottom() &&
                            motionEvent.getX() > view.getLeft() &&
                            motionEvent.getX() < view.getRight();

                    if (touchAction && !touchOnView) {
                        showDifficultChooseDialog(false);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Flags 1 hides the rename option, so this overload only hides or shows the dialog.
     */
    final void setDialogDeletePackageVisibility(final int visibility) {
        setDialogDeletePackageVisibility(visibility, 1);
    }

    /**
     * Posted to the dialog's queue, so the change lands after pending layout work, such as the
     * margins set just before showing it.
     */
    private void setDialogDeletePackageVisibility(final int visibility, final int flags) {
        mPackageDialog.post(new Runnable() {
            @Override
            public void run() {
                final boolean renameVisible = PuzzleSelectorActivity.isRenameItemVisible(flags);
                mPackageDialogRename.setVisibility(renameVisible ? View.VISIBLE : View.GONE);
                mPackageDialog.setVisibility(visibility);
            }
        });
    }

    /**
     * Maps a level to its radio button; an unknown level leaves id 0. Checking the button fires
     * the group's listener, which updates mDificultyLevel and the start buttons.
     */
    final void setDifficultyRadioValue(RadioDifficultyLevel level) {
        int id = 0;
        switch (level) {
            case BEGINNER:
                id = R.id.popup_difficult_button35;
                break;
            case ADVANCED:
                id = R.id.popup_difficult_button70;
                break;
            case PROFESSIONAL:
                id = R.id.popup_difficult_button140;
                break;
            case MASTER:
                id = R.id.popup_difficult_button280;
                break;
            default:
        }
        mDifficultRadio.check(id);
    }

    /**
     * Clears the carousel when the gallery has nothing to select.
     */
    final void setEmptyPuzzleList() {
        mCarouselRenderer2.setListPuzles(new ArrayList<GLPuzzleIcon>());
    }

    /**
     * Called from init and again on each resume; setOnClickListener and the other setters replace
     * earlier listeners, so repeated calls do not stack them.
     */
    private void setOnClickListeners() {
        setCancelDifficultySelectorOnTouchOutside();

        // Delayed so element views exist; shows the "get it" badge on external packs still marked
        // new, which onSelectChange later clears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0, size = mSelector.getCount(); i < size; i++) {
                    AbsPuzzleElement element = mPackageAdapter.getItem(i);
                    if (element instanceof FilePackageElement) {
                        if (((FilePackageElement) element).isNew()) {
                            mSelector.getElementView(i).findViewById(R.id.image_get_it).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, DELAY_TOUCH);
        // Play in the context menu opens the difficulty popup for mNorsaTia, set by the long
        // press.
        mContextButtonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                showDifficultChooseDialog(true);
                hideContextMenu();
            }
        });
        // Opens the POPUP_DELETE_ICON question, whose confirmation calls
        // removePackage(mCurrentIndex).
        mContextButtonRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContextMenu();

                showPopup(POPUP_DELETE_ICON);
            }
        });
        mContextButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideContextMenu();
                showPopup(POPUP_DELETE_HISTORY);
            }
        });

        // Switching tabs does a full synchronous rebuild without restoring the last puzzle.
        mPhotoModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoMode = true;
                updateModeButtons();

                initIcons(true, true, false);
            }
        });

        mPuzzleModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhotoMode = false;
                updateModeButtons();

                initIcons(true, true, false);
            }
        });

        // Continue keeps the saved game: options are saved and the game starts directly.
        mContinueGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicManager.playClick();
                saveChosenGameOptions();
                startPlayPuzzle(mNorsaTia);
            }
        });
        // New game asks first; confirming POPUP_DELETE_HISTORY clears all saved states, rebuilds
        // the lists and refreshes the start buttons.
        mNewGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(POPUP_DELETE_HISTORY);
            }
        });
        // Translates the checked button back into a star count and then a level, then refreshes
        // which start button is shown.
        mDifficultRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int countStar = 0;
                switch (checkedId) {
                    case R.id.popup_difficult_button35:
                        countStar = RadioDifficultyLevel.BEGINNER.getCountStar();
                        break;
                    case R.id.popup_difficult_button70:
                        countStar = RadioDifficultyLevel.ADVANCED.getCountStar();
                        break;
                    case R.id.popup_difficult_button140:
                        countStar = RadioDifficultyLevel.PROFESSIONAL.getCountStar();
                        break;
                    case R.id.popup_difficult_button280:
                        countStar = RadioDifficultyLevel.MASTER.getCountStar();
                        break;
                }
                mDificultyLevel = RadioDifficultyLevel.fromCountStar(countStar);
                updateStartButton();
            }
        });
        mRotationRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than "rotate on" means no rotation.
                mRotation = checkedId == R.id.popup_difficult_rotate_on;
                updateStartButton();
            }
        });

        mPackageDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDialogDeletePackageVisibility(View.GONE);
            }
        });
        mPackageDialogDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDeletePackageVisibility(View.GONE);
                showPopup(POPUP_DELETE_CATEGORY);
            }
        });
        // Rename turns the element's label into an edit field at mCurrentIndex.
        mPackageDialogRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialogDeletePackageVisibility(View.GONE);
                renamePackage(mCurrentIndex);
            }
        });
    }

    /**
     * Wires the name field: focus passes to the field being edited and opens the keyboard, and a
     * typed newline or editor action validates the name. A valid name completes the edit; an
     * invalid one is shortened by its last character and an alert is shown.
     */
    private void setOtherListeners() {
        mPuzzleName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mCurrentEdit != null) {
                    mCurrentEdit.setVisibility(View.VISIBLE);
                    mCurrentEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mCurrentEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        mPuzzleName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // A newline in the text means Enter was typed, so the name is validated here, for
                // example "Trip" followed by a newline.
                if (s.toString().contains("\n")) {
                    final TextView view = mCurrentEdit;
                    if (PuzzlePiecesUtils.validatePackageName(view.getText().toString(), getApplicationContext())) {
                        onCompliteEdit(findViewById(R.id.header1));
                    } else {
                        // Posted, because editing the text inside afterTextChanged would run this
                        // watcher again while it is still running.
                        handler.post(new Runnable() {

                            public void run() {
                                view.setText(view.getText().subSequence(0, view.getText().length() - 1));
                                showAlertDialog(PuzzleSelectorActivity.this, getString(R.string.invalidName),
                                        getString(R.string.invalidNameMessage));
                            }
                        });
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Returns true so the editor action is always consumed, whether or not an edit is in
        // progress.
        mPuzzleName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (mCurrentEdit != null) {
                    if (PuzzlePiecesUtils.validatePackageName(mCurrentEdit.getText().toString(), getApplicationContext())) {
                        onCompliteEdit(findViewById(R.id.header1));
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                CharSequence text = mCurrentEdit.getText();
                                mCurrentEdit.setText(text.subSequence(0, text.length() - 1));
                                showAlertDialog(PuzzleSelectorActivity.this, getString(R.string.invalidName),
                                        getString(R.string.invalidNameMessage));
                            }
                        });
                    }
                }
                return true;
            }
        });
    }

    /**
     * Applies one visibility to whichever start elements getInvisibleAtStartElements returns for
     * this screen shape.
     */
    private void setVisibilityOfInvisibleAtStartElements(int visibility) {
        for (View element : getInvisibleAtStartElements()) {
            element.setVisibility(visibility);
        }
    }

    /**
     * Swaps the four corner images for their holiday variants from ChristmasResources.
     */
    private void showChristmasCorners() {
        ((ImageView) findViewById(R.id.trCorner)).setImageResource(
                ChristmasResources.getChrismasDrawableResource(this,
                        R.drawable.puzzle_selector_decor_corner_top_right));
        ((ImageView) findViewById(R.id.tlCorner)).setImageResource(
                ChristmasResources.getChrismasDrawableResource(this,
                        R.drawable.puzzle_selector_decor_corner_top_left));
        ((ImageView) findViewById(R.id.drCorner)).setImageResource(
                ChristmasResources.getChrismasDrawableResource(this,
                        R.drawable.puzzle_selector_decor_corner_bottom_right));
        ((ImageView) findViewById(R.id.dlCorner)).setImageResource(
                ChristmasResources.getChrismasDrawableResource(this,
                        R.drawable.puzzle_selector_decor_corner_bottom_left));
    }

    /**
     * Toggles the difficulty popup: a hide request, or a show request while it is already visible,
     * plays the out animation and hides it at the end unless an animation is running. Otherwise
     * the in animation plays on the content and the dimmed background is set.
     */
    final void showDifficultChooseDialog(boolean isShow) {
        final RelativeLayout popup = (RelativeLayout) findViewById(R.id.difficult_selector);
        if (!isShow || popup.getVisibility() == View.VISIBLE) {
            // The flag keeps repeated back presses or outside taps from stacking animations.
            if (popup.getVisibility() != View.GONE && !mShowDialogAnimate) {
                mShowDialogAnimate = true;
                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.difficulty_selector_content);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_out);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mShowDialogAnimate = false;
                        popup.setVisibility(RelativeLayout.GONE);
                        // The dimmed background goes only once the content has animated out.
                        popup.setBackgroundColor(0);
                    }
                });
                viewGroup.startAnimation(animation);
            }
        } else {
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.difficulty_selector_content);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_in);
            viewGroup.startAnimation(animation);
            // Made visible right after the animation starts, so the content appears already
            // animating.
            popup.setVisibility(RelativeLayout.VISIBLE);

            popup.setBackgroundColor(getResources().getColor(
                    R.color.difficulty_popup_background));
        }
    }

    /**
     * INVISIBLE rather than GONE, so hiding the progress bar does not change the layout.
     */
    final void showInitIconsLoading(boolean isShow) {
        findViewById(R.id.progressBarInitIcons).setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private void showInvisibleAtStartElements() {
        setVisibilityOfInvisibleAtStartElements(View.VISIBLE);
    }

    /**
     * Each start element fades in with its own animation: alpha is set to 0 and the view made
     * visible when the animation starts, then alpha is restored to 1 once it ends and is cleared.
     */
    private void smoothAppearInvisibleAtStartElements() {
        for (final View startElement: getInvisibleAtStartElements()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.smooth_appear_puzzle_selector_at_start_alpha_impl);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    startElement.setAlpha(0);
                    startElement.setVisibility(View.VISIBLE);
                }

                @Override public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startElement.clearAnimation();
                    startElement.setAlpha(1);
                }
            });
            startElement.startAnimation(animation);
        }
    }

    /**
     * Sorts in place by AbsPuzzleElement's natural order and returns the same list.
     */
    private List<AbsPuzzleElement> sortListPackages(List<AbsPuzzleElement> packageElementList) {
        Collections.sort(packageElementList);
        return packageElementList;
    }

    /**
     * Tags mNorsaTia with where it was opened from: "AllPuzzle" or "StartedMode" for those
     * elements, "PhotoMode" as second extra for user albums, which initIcons reads to switch back
     * to photo mode. Then options are saved and the game starts. Nothing happens when no puzzle
     * was tapped.
     */
    final void startGame() {
        MusicManager.playClick();
        if (mNorsaTia != null) {
            AbsPuzzleElement currentElement = mPackageAdapter.getItem(mCurrentIndex);
            if (currentElement instanceof AllPuzzleElement) {
                mNorsaTia.setExtraInfo("AllPuzzle");
                mNorsaTia.setExtraInfo2("PuzzleMode");
            } else if (currentElement instanceof StartPuzzlesElement) {
                mNorsaTia.setExtraInfo("StartedMode");
                mNorsaTia.setExtraInfo2("PuzzleMode");
            } else if (currentElement instanceof UserPackageElement) {
                mNorsaTia.clearExtraInfo();
                mNorsaTia.setExtraInfo2("PhotoMode");
            } else {
                mNorsaTia.clearExtraInfo();
                mNorsaTia.setExtraInfo2("PuzzleMode");
            }

            saveChosenGameOptions();
            startPlayPuzzle(mNorsaTia);
        }
    }

    /**
     * Applies the drawable pair for the current mode to both tab buttons.
     */
    final void updateModeButtons() {
        Pair<Integer, Integer> selectedButtonState = iconsPhotoPuzzleModes.get(mPhotoMode);
        Resources resources = getResources();
        ViewCompatibilityUtils.setBackground(
                mPhotoModeButton,
                resources.getDrawable(selectedButtonState.first));
        ViewCompatibilityUtils.setBackground(
                mPuzzleModeButton,
                resources.getDrawable(selectedButtonState.second));
    }

    @Override
    public void adPacksDownloadFailed() {
    }

    /**
     * Handles the ad product reply. For a popup request only the first product is shown, on the UI
     * thread. Otherwise ready products are added as elements to a copy of the puzzle list, which
     * is sorted and stored, and redisplayed without a rebuild in puzzle mode. Nothing happens when
     * the puzzle list was never built or the reply holds no products.
     */
    @Override
    public void adPacksReady(AdProductsResponse response) {
        if (mPuzzleList == null || response == null) {
            return;
        }

        List<AdProduct> products = response.getAdProducts();
        if (products == null || products.size() == 0) {
            return;
        }

        boolean isPopupRequest = response.isPopupAdRequest();

        if(isPopupRequest){
            mAdProduct = products.get(0);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PopupAdProductFragment.placeOn(PuzzleSelectorActivity.this, mAdProduct);
                }
            });


            return;
        }

        // A new list is filled and swapped in, so the list bound to the adapter is not changed in
        // place.
        List<AbsPuzzleElement> elements = new ArrayList<>(mPuzzleList);
        for (AdProduct product : products) {
            if (product.isReady()) {
                AdPuzzleElement adElement = product.getPuzzleElement(this);
                if (adElement != null) {
                    elements.add(adElement);
                }
            }
        }

        sortListPackages(elements);
        mPuzzleList = elements;

        // In photo mode the new list is only stored; a later bind with rebuild false would show
        // it.
        if (!mPhotoMode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // rebuild false reuses the stored lists, which now include the ad elements.
                    initIcons(true, false, false);
                }
            });
        }
    }

    /**
     * Returns a new list with the shared album icon appended; its listener is rebound on each call
     * so it opens the album for this packageInfo.
     */
    public List<GLPuzzleIcon> addPuzzleAddFromAlbom(List<GLPuzzleIcon> puzzleList, final PackageInfo packageInfo){
        if (mAlbumIcon == null) {
            IconAlbum pi = new IconAlbum(PuzzleSelectorActivity.this);
            mAlbumIcon = new GLPuzzleIcon(pi);
        }
        mAlbumIcon.setClickListener(new GLPuzzleIcon.OnClickListener() {
            @Override
            public boolean onClickIcon(GLPuzzleIcon icon) {
                PuzzlePiecesUtils.openAlbom(PuzzleSelectorActivity.this, packageInfo);
                return true;
            }
        });
        List<GLPuzzleIcon> list = new ArrayList<>(puzzleList);
        list.add(mAlbumIcon);
        return list;
    }

    /**
     * Returns a copy of the list with the shared buy-more icon at the end; the input list is not
     * changed.
     */
    public List<GLPuzzleIcon> addPuzzleAddIcon(List<GLPuzzleIcon> puzzleList) {
        if (mBuyMoreIcon == null) {
            IconBuyMore pi = new IconBuyMore(this);
            mBuyMoreIcon = new GLPuzzleIcon(pi);
            mBuyMoreIcon.setClickListener(new GLPuzzleIcon.OnClickListener() {
                @Override
                public boolean onClickIcon(GLPuzzleIcon icon) {
                    onClickBuyMore();
                    return true;
                }
            });
        }
        List<GLPuzzleIcon> list = new ArrayList<>(puzzleList);
        list.add(mBuyMoreIcon);
        return list;
    }

    /**
     * Appends the shared camera icon only on devices with a camera; otherwise the copy equals the
     * input.
     */
    public List<GLPuzzleIcon> addPuzzleAddPhotoIcon(List<GLPuzzleIcon> puzzleList, final PackageInfo packageInfo) {
        if (DeviceUtils.isDeviceSupportCameraFeature(this)) {
            if (mPhotoIcon == null) {
                IconPhoto pi = new IconPhoto(this);
                mPhotoIcon = new GLPuzzleIcon(pi);
            }
            mPhotoIcon.setClickListener(new GLPuzzleIcon.OnClickListener() {
                @Override
                public boolean onClickIcon(GLPuzzleIcon icon) {
                    PuzzlePiecesUtils.startCameraActivity(PuzzleSelectorActivity.this, packageInfo);
                    return true;
                }
            });
        }
        List<GLPuzzleIcon> list = new ArrayList<>(puzzleList);
        if(mPhotoIcon != null){
            list.add(mPhotoIcon);
        }
        return list;
    }

    /**
     * Creates one carousel icon per puzzle and marks its highest completed level. Levels are
     * visited in enum order and a later completion overrides an earlier one, and at the same level
     * a rotated completion wins because it is checked second. For example BEGINNER done without
     * rotation and ADVANCED done rotated gives ADVANCED rotated. Clicking an icon selects the
     * puzzle and opens the difficulty popup.
     */
    protected List<GLPuzzleIcon> createPackageIcons(List<NorsaTia> norsaTiaList) {
        List<GLPuzzleIcon> result = new ArrayList<>();
        for (final NorsaTia norsaTia : norsaTiaList) {
            IconView iconView = new IconView(norsaTia);
            GLPuzzleIcon glPuzzleIcon = new GLPuzzleIcon(iconView);

            RadioDifficultyLevel maxLevel = null;
            boolean isRotatedMaxLevel = false;
            RadioDifficultyLevel[] levels = RadioDifficultyLevel.values();
            for (RadioDifficultyLevel level : levels) {
                int levelId = PuzzleUtils.findLevelSize(level);
                int[] size = getResources().getIntArray(levelId);
                boolean isRotatedCompliteMaxLevel = norsaTia.isLevelComplited(size[0], size[1], true);
                boolean isSimpleCompliteMaxLevel = norsaTia.isLevelComplited(size[0], size[1], false);
                if (isSimpleCompliteMaxLevel) {
                    maxLevel = level;
                    isRotatedMaxLevel = false;
                }
                if (isRotatedCompliteMaxLevel) {
                    isRotatedMaxLevel = true;
                    maxLevel = level;
                }
            }

            if (maxLevel != null) {
                glPuzzleIcon.setMaxAchivedLevel(maxLevel, isRotatedMaxLevel, AppUtils.isLongScreen(this));
            }

            glPuzzleIcon.setClickListener(new GLPuzzleIcon.OnClickListener() {
                @Override
                public boolean onClickIcon(GLPuzzleIcon icon) {
                    mNorsaTia = norsaTia;
                    showDifficultChooseDialog();
                    return true;
                }
            });
            result.add(glPuzzleIcon);
        }

        return result;
    }

    /**
     * While a name is being edited, a touch outside the field's visible rectangle ends the edit
     * and is consumed, so it does not also scroll or tap the carousel.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mCurrentEdit != null) {
            Rect viewRect = new Rect();
            mCurrentEdit.getGlobalVisibleRect(viewRect);
            if (!viewRect.contains((int) ev.getX(), (int) ev.getY())) {
                finishEdit(mCurrentEdit);
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Drops the first gold pack element after ads are removed. In puzzle mode its index in
     * mPuzzleList is used on the adapter, since that list is the one bound there, and a full
     * rebuild with restore follows on the UI thread. In photo mode it is only removed from the
     * stored list.
     */
    @Override
    public void forceToRemoveAds() {
        if (mPuzzleList == null) {
            return;
        }

        int goldPuzzleElementIndex = -1;
        synchronized (mSelector) {
            int index = 0;
            for (AbsPuzzleElement element : mPuzzleList) {
                if (element instanceof GoldPuzzleElement) {
                    goldPuzzleElementIndex = index;
                    break;
                }
                ++index;
            }

            if (!mPhotoMode) {
                final int elementIndex = goldPuzzleElementIndex;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (elementIndex >= 0) {
                            mPackageAdapter.remove(mPackageAdapter.getItem(elementIndex));
                            mSelector.setAdapter(mPackageAdapter);
                        }
                        initIcons(true, true, true);
                    }
                });
            } else if (goldPuzzleElementIndex >= 0) {
                mPuzzleList.remove(goldPuzzleElementIndex);
            }
        }
    }

    /**
     * Same as getAdPacks but asks for a single product and passes needShow to the listener, which
     * showStartPopup uses to request a popup ad.
     */
    public void getAdPack(boolean needShow) {
        List<String> redundantPacks = new ArrayList<>();
        for (File filePackPuzzle : PuzzleUtils.getExternalPackages(this)) {
            PackageInfo packageInfo = PackageFactory.createExternalPackageInfo(this, filePackPuzzle);
            redundantPacks.add(packageInfo.getID());
        }

        String strRedundant = TextUtils.join(",", redundantPacks);
        ApiServerConnector connector = ApiServerConnector.create(this);
        connector.getAdProduct(new OnGetAdResponseListener(this, needShow), AdProductsResponse.class, strRedundant);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.puzzle_selector;
    }

    /**
     * Archives whose lowercased name ends with the internal pack extension; File.listFiles returns
     * null when the directory cannot be listed.
     */
    public File[] getOldArhives() {
        return LocalPackages.getExternalPackagesDirectory(getActivity()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.toLowerCase(Locale.getDefault()).endsWith(PuzzleUtils.PUZZLE_PACK_EXTENSION_INTERNAL);
            }
        });
    }

    public File[] getUserPackages() {
        return PuzzleUtils.getUserPackages(getActivity());
    }

    /**
     * Sets up the screen. Order matters: views are found before the start elements are hidden; the
     * flag, handler and renderer exist before the first initIcons, which needs the renderer and
     * posts to the handler; and listeners are attached after the first build. Server requests go
     * out last and screenSize is measured at the very end.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // A fresh launch reads the launch arguments; a recreation reads the saved bundle.
        if(savedInstanceState == null){
            initState();
        } else {
            restoreState(savedInstanceState);
        }

        initIconsAtFirstTime = true;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        smoothAppearance = true;
        findViewsById(this);
        hideInvisibleAtStartElements();
        super.init(savedInstanceState);

        restoreChosenGameOptions();

        flagCarouselNeedToUpdateOnReturn =
                new SharedPreferencesFlag(getApplicationContext(), KEY_CAROUSEL_NEED_TO_UPDATE_ON_RESUME);

        mShowDialog = false;

        PuzzleUtils.setPathForSaveState(getFilesDir().getAbsolutePath());

        FlurryUtils.logEvent("My collection opened");
        handler = new Handler();
        carouselSurfaceView = (GLSurfaceView) findViewById(R.id.puzzle_selector_carousel);
        mCarouselRenderer2 = new CarouselRenderer(this);
        mCarouselRenderer2.setCarouselListener(this);
        // GLSurfaceView needs the context version set before setRenderer, so this line has to stay
        // above it.
        carouselSurfaceView.setEGLContextClientVersion(2);

        ColorPolicy.getDefault().apply(carouselSurfaceView);

        carouselSurfaceView.setRenderer(mCarouselRenderer2);
        // The renderer also handles the surface's touches.
        carouselSurfaceView.setOnTouchListener(mCarouselRenderer2);

        // When another screen asked for a rebuild, the first build is left to initOnResume, which
        // clears the flag.
        if(!flagCarouselNeedToUpdateOnReturn.get()){
            initIcons(true, true, true);
        }

        setOnClickListeners();
        setOtherListeners();

        int checkRotationId = mRotation ? R.id.popup_difficult_rotate_on : R.id.popup_difficult_rotate_off;
        mRotationRadio.check(checkRotationId);

        updateModeButtons();

        getAdPacks();

        getGoldPackCost();

        getLastServerVersion();

        screenSize = ViewUtils.getScreenSize(this);
    }

    @Override
    public boolean isEnabledBack() {
        return false;
    }

    @Override
    public boolean isListenerEnable() {
        // Listener events count only while the activity is not paused.
        return !mActivityPaused;
    }

    /**
     * When a request that carried a package name comes back OK, the returned data URI and that
     * name are forwarded to BraneTroActivity with the INSERT action.
     */
    @Override
    protected void onActivityResult(Intent request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String key = request.getStringExtra("com.zaldaren.mpuzzle.package.name");
            if (key != null) {
                Intent i = new Intent("com.zaldaren.mpuzzle.action.INSERT", uri, this, BraneTroActivity.class);
                i.putExtra("com.zaldaren.mpuzzle.package.name", key);
                startActivity(i);
            }
        }
    }

    /**
     * Back closes the difficulty popup when it is visible; otherwise the app moves to
     * WelcomeActivity and this activity finishes once the move completes.
     */
    @Override
    public void onBackPressed() {
        RelativeLayout difficulty = (RelativeLayout) findViewById(R.id.difficult_selector);
        if (difficulty != null && difficulty.getVisibility() == View.VISIBLE) {
            showDifficultChooseDialog(false);
        } else {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            goToScreen(WelcomeActivity.class, run);
        }
    }

    /**
     * The click sound is posted to handler rather than played on the calling thread.
     */
    @Override
    public void onChangeIcon(IIconView puzzle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MusicManager.playClick();
            }
        });
    }

    protected void onClickBuyMore(){
        onClickBuyMore(null);
    }

    /**
     * Plays a click, then runs the check at once on the calling thread: without a connection a
     * toast is shown, otherwise the album screen opens for the package ID, which may be null.
     */
    @Override
    public void onClickBuyMore(final String packageId) {
        MusicManager.playClick();
        new Runnable() {
            @Override
            public void run() {
                if (!isConnectedToInternet()) {
                    String message = getString(R.string.no_internet_connection);
                    ViewUtils.showMakeToast(PuzzleSelectorActivity.this, message);
                    return;
                }

                PuzzlePiecesUtils.openAlbom(PuzzleSelectorActivity.this, packageId);
            }
        }.run();
    }

    @Override
    public void onClickElement(View view, AbsPuzzleElement element) {
    }

    @Override
    public boolean onClickIcon(GLPuzzleIcon puzzle) {
        MusicManager.playClick();
        // The icon's own click listener decides whether the click was handled.
        return puzzle.click();
    }

    @Override
    public void onClickSurface() {
        hideContextMenu();
    }

    /**
     * Copies the edited text into the name label of the given element view, hides the edit field
     * and ends the edit. Views without a name label keep their text.
     */
    @Override
    public void onCompliteEdit(View view) {
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView editView = (TextView) view.findViewById(R.id.nameEdit);

        if (nameView != null) {
            final String file = editView.getText().toString();
            nameView.setVisibility(View.VISIBLE);
            if (file != null) {
                nameView.setText(file);
            }
        }
        if (editView != null) {
            editView.setVisibility(View.GONE);
            finishEdit(editView);
        }
    }

    /**
     * Fades the puzzle name with carousel position: alpha is |2 - offset * proportion|, so offset
     * 2 at proportion 1 gives 0, and offsets 1 or 3 give 1. The update is posted to handler.
     */
    @Override
    public void onCurrentOffsetChanged(final int offset, final float proportion) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPuzzleTextAlpha(Math.abs(2 - offset * proportion));
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        mShowDialog = false;
        Logger.d("Hide Dialog");
    }

    /**
     * Back closes the package dialog first when it is open and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mPackageDialog.getVisibility() == View.VISIBLE) {
            setDialogDeletePackageVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Elements whose flags are 0 get no dialog; others get it on the UI thread, with the flags
     * deciding whether rename is offered.
     */
    @Override
    public void onLongClickPackage(final View view, final int position, final AbsPuzzleElement element) {
        if (element.getFlags() != 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    displayPackageDialogAtCorrectPosition(view, position, element.getFlags());
                }
            });
        }
    }

    /**
     * Only puzzles in user albums, or any puzzle while the started element is selected, open the
     * context menu, and the long-pressed puzzle becomes mNorsaTia.
     */
    @Override
    public void onLongPress(IIconView puzzle) {
        if (puzzle instanceof NorsaTia) {
            NorsaTia info = (NorsaTia) puzzle;
            AbsPuzzleElement element = mPackageAdapter.getItem(mSelector.getCurrentElement());
            if (info.getParent() instanceof UserPackageInfo || element instanceof StartPuzzlesElement) {
                mNorsaTia = info;
                mContextMenu.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    @TargetApi(3)
    public void onPause() {
        // The GL surface is paused after DELAY_TOUCH, and only if the activity is still paused
        // then, so a quick pause and resume skips pausing it.
        mActivityPaused = true;
        if(carouselSurfaceView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivityPaused) {
                        carouselSurfaceView.onPause();
                    }
                }
            }, DELAY_TOUCH);
        }

        AdBanner.cancelInterstitialPreparing();
        super.onPause();
    }

    /**
     * Rebuilds only when the last build showed the premium element, so the element disappears.
     */
    @Override
    public void onPremiumAccountBought() {
        super.onPremiumAccountBought();

        if(!premiumAccountElementDisplayed){
            return;
        }

        runOnUiThread(updatePuzzleSelector);
    }

    /**
     * The GL surface resumes at once, but list work waits DELAY_TOUCH before initOnResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mActivityPaused = false;
        if (carouselSurfaceView != null) {
            carouselSurfaceView.onResume();
        }
        hideContextMenu();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initOnResume();
            }
        }, DELAY_TOUCH);
    }

    /**
     * Start popups are decided when the window regains focus, not on resume.
     */
    @Override
    protected void onResumeFocus() {
        super.onResumeFocus();
        showStartPopup();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * Loads the carousel for the selected element and resets it to the first icon. "All" and
     * "started" elements show those lists plus buy-more, user albums add the camera and album
     * icons, and other packages add buy-more. New external packs lose their badge and persisted
     * "new" mark, and ad elements start at icon 1 with scrolling blocked. Negative positions only
     * close the context menu.
     */
    @Override
    public void onSelectChange(int position) {
        hideContextMenu();
        if (position >= 0) {
            mCurrentIndex = position;
            AbsPuzzleElement element = mPackageAdapter.getItem(position);
            if (element instanceof AllPuzzleElement) {
                mCarouselRenderer2.setListPuzles(addPuzzleAddIcon(getAllPuzzles()));
                mCarouselRenderer2.setCurrentForce(0);
            } else if (element instanceof StartPuzzlesElement) {
                mCarouselRenderer2.setListPuzles(addPuzzleAddIcon(getStartedPuzzles()));
                mCarouselRenderer2.setCurrentForce(0);
            } else if (element instanceof UserPackageElement) {
                UserPackageElement pack = (UserPackageElement) element;
                PackageElement patternElement = (PackageElement) element;
                // The camera icon is appended first, then the album icon, so album is always last.
                mCarouselRenderer2.setListPuzles(addPuzzleAddFromAlbom(addPuzzleAddPhotoIcon(mPuzzleIcons.get(patternElement.getPackageInfo()), pack.getPackageInfo()), pack.getPackageInfo()));
                mCarouselRenderer2.setCurrentForce(0);
            } else if (element instanceof PackageElement) {
                PackageElement pack = (PackageElement) element;
                mCarouselRenderer2.setListPuzles(addPuzzleAddIcon(mPuzzleIcons.get(pack.getPackageInfo())));
                mCarouselRenderer2.setCurrentForce(0);
                if (element instanceof FilePackageElement) {
                    if (((FilePackageElement) element).isNew()) {
                        ((FilePackageElement) element).setNew(false);
                        // Persisting the flag keeps the badge off after a restart.
                        PreferencesController.create(this, pack.getPackageId()).saveNew(false);
                        View view = mSelector.getElementView(position);
                        view.findViewById(R.id.image_get_it).setVisibility(View.GONE);
                    }
                }
            } else if (element instanceof AdPuzzleElement) {
                AdPuzzleElement adElement = (AdPuzzleElement) element;
                mCarouselRenderer2.setListPuzles(adElement.getPuzzleList(this));
                // Ad carousels start at the second icon and cannot be scrolled.
                mCarouselRenderer2.setCurrentForce(1);
                mCarouselRenderer2.blockScrolling();
            }
        }
    }

    public void onShow(DialogInterface dialogInterface) {
        mShowDialog = true;
        Logger.d("Show Dialog");
    }

    public void packageDownloaded(DownloadElement element) {
        // Rebuilds the lists and restores the last puzzle with the synchronous builder;
        // reCreateList false means renderer icons and the icon map are not cleared first, so
        // stored entries are overwritten per package.
        oldMethodInitIcons(false, true, true);
    }

    /**
     * Keeps the gold pack price only when the server sent one.
     */
    @Override
    public void pricesReady(Prices prices) {
        String goldPackPrice = prices.getGoldPackPrice();
        if (goldPackPrice != null) {
            getSettings().setGoldPackPrice(goldPackPrice);
        }
    }

    /**
     * Deletes the element at position and its icons, then rebuilds. A non-package element has no
     * PackageInfo, so the map is read and cleared with a null key, which HashMap allows; its list
     * is then null and nothing is removed from the renderer. Element 0 is selected, or the
     * carousel emptied if none is left.
     */
    protected void removePackage(int position) {
        synchronized (mListPackages) {
            hideContextMenu();
            AbsPuzzleElement element = mListPackages.get(position);
            PackageInfo info = element instanceof PackageElement ? ((PackageElement) element).getPackageInfo() : null;
            List<GLPuzzleIcon> list = mPuzzleIcons.get(info);
            mPuzzleIcons.remove(info);
            element.delete();
            mSelector.removeElement(position);
            if (!mSelector.setSelectElement(0, true)) {
                setEmptyPuzzleList();
            } else {
                mSelector.updateSelectedElement();
            }

            if (list != null) {
                mCarouselRenderer2.removeAll(list);
            }

            initIcons(true, true, false);
        }
    }

    /**
     * Swaps the element's label for its edit field and starts editing with the rename hint.
     */
    protected void renamePackage(int position) {
        View view = mSelector.getElementView(position);

        TextView name = (TextView) view.findViewById(R.id.name);
        TextView edit = (TextView) view.findViewById(R.id.nameEdit);

        name.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        startEdit(edit, R.string.ps_hint_rename);
    }

    /**
     * On API 11 and later alpha is set directly; older versions get a zero-length AlphaAnimation
     * kept with fill-after, which holds the view at that alpha.
     */
    public void setPuzzleTextAlpha(float alpha) {
        if (alpha > 0 && mPuzzleName.getVisibility() != View.VISIBLE) {
            mPuzzleName.setVisibility(View.VISIBLE);
        }
        if (mPuzzleName != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                mPuzzleName.setAlpha(alpha);
            } else {
                AlphaAnimation aa = new AlphaAnimation(alpha, alpha);
                aa.setDuration(0);
                aa.setFillAfter(true);
                mPuzzleName.startAnimation(aa);
            }
        }
    }

    /**
     * For a user album while the gold pack offer is active, the offer popup opens instead.
     * Otherwise, if play is allowed, the level rows and start button are refreshed, rotation and
     * level are taken from the puzzle's last saved state when one exists, and the popup is shown.
     * Checking the radio buttons fires their listeners, which update the level, rotation and start
     * button too.
     */
    protected void showDifficultChooseDialog() {
        if (mNorsaTia.getParent().getType() == TypePackage.USER && AdBanner.newInstance().isShowGoldPackOffer()) {
            showGoldPackPopup();
        } else if (mNorsaTia.isPlayAllowed()) {
            updateDifficultyCompleteLayouts();
            updateStartButton();
            NorsaTiaDescription info = SessionManager.getLastPuzzleStateWithInfo(mNorsaTia);
            if (info != null) {
                mRotation = info.isRotation();
                int checkedId = mRotation ? R.id.popup_difficult_rotate_on : R.id.popup_difficult_rotate_off;
                mRotationRadio.check(checkedId);
                setDifficultyRadioValue(info.getDiffLevel());
            }
            showDifficultChooseDialog(true);
        }
    }

    /**
     * Each question popup runs its runnable only when the user confirms; unknown ids show nothing.
     */
    public void showPopup(int id) {
        switch (id) {
            case POPUP_RATE_IT:
                RateItPopupFragment f = RateItPopupFragment.newInstance(this);
                BaseDialogFragment.placeOn(this, f);
                break;
            case POPUP_UPDATE:
                BaseDialogFragment.placeOn(this, UpdatePopupFragment.newInstance(this));
                break;
            case POPUP_DELETE_ICON:
                BaseDialogFragment.placeOn(this, QuestionPopupFragment.newInstance(new Runnable(){

                    @Override
                    public void run() {
                        removePackage(mCurrentIndex);
                    }}
                , getString(R.string.popup_remove_icon)));
                break;
            case POPUP_DELETE_HISTORY:
                BaseDialogFragment.placeOn(this, QuestionPopupFragment.newInstance(new Runnable(){

                    @Override
                    public void run() {
                        SessionManager.clearAllStates(PuzzleSelectorActivity.this);
                        initIcons(true, false, false);
                        updateStartButton();
                    }}
                ,getString(R.string.popup_remove_history)));
                break;
            case POPUP_DELETE_CATEGORY:
                BaseDialogFragment.placeOn(this, QuestionPopupFragment.newInstance(new Runnable(){

                    @Override
                    public void run() {
                        removePackage(mCurrentIndex);
                    }}
                ,getString(R.string.popup_remove_package)));
                break;
            default:
                break;
        }
    }

    /**
     * Decides the popup for this focus gain. Nothing happens while another dialog or the premium
     * dialog is shown, and only then is the launch count increased. On counts where count modulo 3
     * is 1, a rate-it popup, gold pack offer or ad pack is chosen from which of them are enabled.
     * On other counts the server version is compared segment by segment with the built-in one, and
     * an interstitial is prepared unless an update popup was shown.
     */
    public void showStartPopup() {
        Logger.d("showStart Popup");
        boolean isPremiumAccountPopupShown = PremiumAccountDialogFragment.isDisplayedOn(this);
        if (isPremiumAccountPopupShown || mShowDialog) {
            return;
        }

        getSettings().incCountStartApplication();
        int countStart = getSettings().getCountStartApplication();
        // With counts 1, 2, 3, 4 the remainders are 1, 2, 0, 1, so the promotional branch runs on
        // counts 1 and 4.
        int rem = countStart % COUNT_START_POPUP;
        if (rem == START_RATE_IT && countStart >= 0) {
            boolean isShowRate = getSettings().isShowRateIt();
            boolean isGoldPack = getSettings().isShowGoldPack();
            boolean isAdBanner = AdBanner.newInstance().isUseAd();
            if (isShowRate || isAdBanner || isGoldPack) {
                if (isShowRate && !isAdBanner && !isGoldPack) {
                    showPopup(POPUP_RATE_IT);
                } else if (!isShowRate && (isAdBanner || isGoldPack)) {
                    if(!isGoldPack) getAdPack(true);
                    // Alternates between the two promotions: even counts request a popup ad pack,
                    // odd counts show the gold pack offer.
                    switch (countStart % 2){
                        case 0: getAdPack(true);
                            break;
                        default:
                            showGoldPackPopup();
                            break;
                    }
                } else {
                    switch (countStart % COUNT_ALL_SHOWS) {
                        case 1:
                            if (isShowRate) {
                                showPopup(POPUP_RATE_IT);
                            }
                            break;
                        case 4:
                            if (isGoldPack) {
                                showGoldPackPopup();
                            }
                            break;
                        case 7:
                            if (isGoldPack) {
                                getAdPack(true);
                            }
                            break;
                    }
                }
            }
        } else {

            boolean isShowUpdate = false;
            if (mLastUpdateVersion != null) {
                String serverVersion = mLastUpdateVersion;
                String currentVersion = "61";

                // Both versions are split on dots and compared as integers from the left: server
                // 3.5 against current 3.4 shows the update at the second segment, and a smaller
                // segment stops the comparison.
                String[] currentData = currentVersion.split("\\.");
                String[] serverData = serverVersion.split("\\.");
                for (int i = 0; i < serverData.length; i++) {
                    try {
                        if (Integer.valueOf(serverData[i]) > Integer.valueOf(currentData[i])) {
                            isShowUpdate = true;
                            showPopup(POPUP_UPDATE);
                        } else if (Integer.valueOf(serverData[i]) < Integer.valueOf(currentData[i])) {
                            break;
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            }

            if (!isShowUpdate) {
                AdBanner.prepareInterstitial(this);
            }
        }
    }

    /**
     * Ends any edit in progress first, so only one field is ever editable; scrolling is disabled
     * so the edited element stays in place, and the keyboard is shown with SHOW_FORCED.
     */
    protected void startEdit(TextView nameEdit, int hint) {
        if (mCurrentEdit != null) {
            finishEdit(mCurrentEdit);
        }
        mSelector.setEnabledScroll(false);
        mCurrentEdit = nameEdit;
        mCurrentEdit.setHint(hint);
        mCurrentEdit.setEnabled(true);

        mCurrentEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mCurrentEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * GameActivity reads the selector, market class and achievement manager from static
     * GlobalGameSettings, so they are set before every start; the intent carries rotation, level,
     * package path and type, with the puzzle image as data.
     */
    public void startPlayPuzzle(NorsaTia norsaTia) {
        Intent i = new Intent(this, GameActivity.class);
        GlobalGameSettings.GAME_SELECTOR__CLASS = PuzzleSelectorActivity.class;
        GlobalGameSettings.MARKET_CLASS = MarketPuzzleActivity.class;
        GlobalGameSettings.ACHIEVE_MANAGER = AchieveManager.getInstance();
        i.putExtra("rotate", mRotation);
        i.putExtra("difficulty_level", mDificultyLevel);
        i.putExtra("package", norsaTia.getParent().getPath());
        i.putExtra("type_package", norsaTia.getParent().getType());

        i.setData(norsaTia.getImage());
        startActivity(i);
    }

    /**
     * Unpacks each old archive once into a sibling directory named after the archive plus "tmp".
     * Files already marked as unpacked, and archives whose directory cannot be created (for
     * example because it already exists), are skipped. Names that resolve outside the directory
     * are skipped. The archive is marked as unpacked only after every entry has been written
     * without an IOException.
     */
    public void unpackOldPacket(File[] listFiles) {
        for (int i = 0; i < listFiles.length; i++) {
            if (!listFiles[i].isFile() || mSettings.getPackIsUnpacked(listFiles[i].getName())) {
                continue;
            }
            File f = new File(listFiles[i].getAbsolutePath() + "tmp");
            if (f.mkdir()) {
                e zis = null;
                try {
                    zis = new e(new FileInputStream(listFiles[i]));
                    c_2 ze = zis.a();
                    while (ze != null) {
                        String fileName = ze.a();

                        File newFile = new File(f, fileName);
                        // Rejects names such as "../x" that would resolve outside the target
                        // directory.
                        if (!isInsideDirectory(f, newFile)) {
                            ze = zis.a();
                            continue;
                        }

                        if (!ze.g()) {
                            FileOutputStream fos = new FileOutputStream(newFile);
                            try {
                                zis.a(fos);
                            } finally {
                                fos.close();
                            }
                        } else {
                            newFile.mkdir();
                        }
                        ze = zis.a();
                    }
                    zis.close();
                    // Marking happens only after a full pass; an IOException leaves the archive
                    // unmarked, but its directory now exists, so the next call skips it through
                    // the mkdir check.
                    mSettings.setPackIsUnpacked(listFiles[i].getName());
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    if (zis != null) {
                        try {
                            zis.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Appending the separator stops a sibling like "/a/packtmp2" from matching "/a/packtmp";
     * canonical paths resolve "..". File.getCanonicalPath can throw IOException, which the
     * caller's handler catches.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Fills the progress bar and status text of each difficulty row for mNorsaTia under the
     * current rotation. Progress is joins made over joins needed, where a grid of columns times
     * rows needs pieces minus one joins: 5 by 7 gives 34, and 17 joins give 0.5, a clip level of
     * 5000 out of 10000. Nothing happens when no puzzle is selected.
     */
    protected void updateDifficultyCompleteLayouts() {
        if (mNorsaTia != null) {
            ImageView difficultyEmpty;
            ImageView difficultyProgressLayout;
            TextView difficultyStatusText;
            boolean progress;
            boolean isCompleted;
            String imageName = mNorsaTia.getImageName();
            RadioDifficultyLevel[] levels = RadioDifficultyLevel.values();
            for (RadioDifficultyLevel level : levels) {
                int levelId = PuzzleUtils.findLevelSize(level);
                int[] size = getResources().getIntArray(levelId);
                isCompleted = mNorsaTia.isLevelComplited(size[0], size[1], mRotation);
                progress = PuzzlePiecesUtils.checkPuzzle(level, mRotation, mNorsaTia.getParent().getPath(), imageName, this);
                switch (level) {
                    case BEGINNER:
                        difficultyEmpty = (ImageView) findViewById(R.id.popup_difficult_empty35);
                        difficultyProgressLayout = (ImageView) findViewById(R.id.popup_difficult_progress35);
                        difficultyStatusText = (TextView) findViewById(R.id.popup_difficult_status35);
                        break;
                    case ADVANCED:
                        difficultyEmpty = (ImageView) findViewById(R.id.popup_difficult_empty70);
                        difficultyProgressLayout = (ImageView) findViewById(R.id.popup_difficult_progress70);
                        difficultyStatusText = (TextView) findViewById(R.id.popup_difficult_status70);
                        break;
                    case PROFESSIONAL:
                        difficultyEmpty = (ImageView) findViewById(R.id.popup_difficult_empty140);
                        difficultyProgressLayout = (ImageView) findViewById(R.id.popup_difficult_progress140);
                        difficultyStatusText = (TextView) findViewById(R.id.popup_difficult_status140);
                        break;
                    case MASTER:
                        difficultyEmpty = (ImageView) findViewById(R.id.popup_difficult_empty280);
                        difficultyProgressLayout = (ImageView) findViewById(R.id.popup_difficult_progress280);
                        difficultyStatusText = (TextView) findViewById(R.id.popup_difficult_status280);
                        break;
                    default:
                        continue;
                }
                int lines = PuzzlePiecesUtils.getCountJoins(mNorsaTia, size[0], size[1], mRotation);
                int complite = size[0] * size[1] - 1;
                // a completed level without a saved game counts as fully joined
                if (!progress && isCompleted && lines == 0) {
                    lines = complite;
                }
                double zoom = (double) lines / (double) complite;
                // The bar is shown when there is any progress or a saved game, even one with zero
                // joins.
                if (zoom > 0 | progress) {
                    difficultyEmpty.setVisibility(View.VISIBLE);
                    difficultyProgressLayout.setVisibility(View.VISIBLE);
                    ClipDrawable clip = (ClipDrawable) difficultyProgressLayout.getBackground();
                    if (clip != null) {
                        clip.setLevel((int) Math.floor(zoom * 10000));
                    }
                } else {
                    difficultyEmpty.setVisibility(View.INVISIBLE);
                    difficultyProgressLayout.setVisibility(View.INVISIBLE);
                }
                // On devices flagged normal the status text is made visible without changing its
                // text.
                if(mIsNormalDevice){
                    difficultyStatusText.setVisibility(View.VISIBLE);
                } else if (isCompleted) {
                    difficultyStatusText.setVisibility(View.VISIBLE);
                    difficultyStatusText.setText(R.string.popup_difficult_completed);
                } else if (progress) {
                    difficultyStatusText.setVisibility(View.VISIBLE);
                    difficultyStatusText.setText(R.string.popup_difficult_in_progress);
                } else {
                    difficultyStatusText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void updateReady(String version) {
        mLastUpdateVersion = version;
    }

    /**
     * A saved game at the chosen level and rotation shows Continue instead of New Game; with no
     * puzzle selected the buttons are left as they are.
     */
    protected void updateStartButton() {
        if (mNorsaTia != null) {
            String imageName = mNorsaTia.getImageName();
            if (PuzzlePiecesUtils.checkPuzzle(mDificultyLevel, mRotation,
                    mNorsaTia.getParent().getPath(), imageName, this)) {
                mNewGameBtn.setVisibility(View.GONE);
                mContinueGameBtn.setVisibility(View.VISIBLE);
            } else {
                mNewGameBtn.setVisibility(View.VISIBLE);
                mContinueGameBtn.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Orders puzzle icons of a package by their image names.
     */
    static class NorsaTiaComparator implements Comparator<GLPuzzleIcon> {
        @Override
        public int compare(GLPuzzleIcon lhs, GLPuzzleIcon rhs) {
            // Both icons must wrap an IconView, since the cast is unchecked; String.compareTo is
            // case-sensitive, so "B" sorts before "a".
            String lhsName = ((IconView) lhs.getIconView()).getNorsaTia().getImageName();
            String rhsName = ((IconView) rhs.getIconView()).getNorsaTia().getImageName();
            return lhsName.compareTo(rhsName);
        }
    }
}
