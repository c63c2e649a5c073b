/*
 * Shows a dialog where the player picks a difficulty level and a rotation mode for one puzzle,
 * then starts that puzzle. The package and puzzle ids come from the arguments bundle.
 * onViewCreated loads the puzzle record, which feeds the tab row, the rotation radio group and the
 * start buttons; all of them read and write the shared mDifficultyLevel and mRotation fields. Each
 * change refreshes the buttons and tabs, then slides a highlight overlay onto the chosen control.
 * A start goes through energy spending, a rewarded video or a direct call to startPlayPuzzle,
 * which saves the choice, hands a game bundle to the target fragment and dismisses the dialog.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.ClipDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.rentania.mpuzzle.android.GameFragment;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.Constants;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.helpers.TypePuzzle;
import com.rentania.mpuzzle.android.puzzle.MaskInfo;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceRadioButton;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceTextView;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.SubscriptionUtils;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.RewardInfo;
import com.rentania.utils.ad.RewardLocation;
import com.rentania.utils.ad.RewardType;
import com.rentania.utils.decorator.DecoratorProvider;
import com.rentania.utils.device.DeviceUtils;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/**
 * onCreate requires a target fragment because startPlayPuzzle passes it to the navigation when
 * launching the game.
 */
public class DifficultyPopup extends ContentDialogFragment {
    /**
     * Argument keys written by createBundle and read back in onCreate; BUNDLE_EXTRA_ID holds the
     * flag that allows the rewarded-video button.
     */
    private static final String BUNDLE_PACKAGE_ID = "package_id";
    private static final String BUNDLE_PUZZLE_ID = "puzzle_id";
    private static final String BUNDLE_HIDE_PREVIEW = "hide_preview";
    /**
     * Instance-state keys read back in onViewCreated; DIFFICULTY_LEVEL_KEY is also used as a
     * preference key, where it stores the level's star count as an int instead of the enum.
     */
    private static final String ROTATION_KEY = "rotation";
    private static final String DIFFICULTY_LEVEL_KEY = "difficulty_level";
    private static final String BUNDLE_SPEND_ENERGY = "spend_energy";
    private static final String BUNDLE_EXTRA_ID = "need_show_reward_ad";
    private static final String NEED_START_GAME_AFTER_REWARD_KEY = "need_start_game_after_reward";

    private long mPackageId;
    private long mPuzzleId;
    /**
     * Null until onViewCreated loads it from mPackageInfo; the update and start methods all read
     * it, so they must not run before the view exists.
     */
    public NorsaTia mNorsaTia;
    private PackageInfo mPackageInfo;
    private boolean mHidePreview;
    private RadioGroup mRotationRadio;
    private TabLayout mTabLayout;
    private ImageView mCurrentDifficultyIcon;
    private ImageView mCurrentDifficultyEmpty;
    private ImageView mCurrentDifficultyProgress;
    private View mCurrentRotateView;
    private ImageView mCurrentRotateIcon;
    private View mCurrentDifficultyView;
    private View mNewGameBtnContainer;
    private View mContinueGameBtnContainer;
    private Button mNewGameBtn;
    private Button mContinueGameBtn;
    private TypefaceRadioButton mRotationRadioOn;
    private TypefaceRadioButton mRotationRadioOff;
    private View mTabLayoutContainer;
    private View mEnergyContainer;
    private View mNewGameAd;
    private View mNewGameAdText;
    private TypefaceTextView mEnergyCount;
    private SharedPreferences mSharedPreferences;
    /**
     * The default is overwritten in onCreate by the argument, and forced to false when energy is
     * infinite.
     */
    private boolean mEnergySpendGame = true;
    private boolean mNeedShowRewardAd = false;
    /**
     * Set when the reward callback arrives while the dialog is not resumed, so that onResume can
     * start the game later; it survives recreation through onSaveInstanceState.
     */
    private boolean mNeedStartGameAfterRewardAd = false;

    /**
     * First replaced by the stored preference on attach, then by the last played level or the
     * saved state in onViewCreated, and afterwards by each tab selection.
     */
    public volatile DifficultyLevel mDifficultyLevel = DifficultyLevel.BEGINNER;
    private boolean mRotation;
    /**
     * Shared by the new-game, continue and ad buttons, which initDifficultChooser wires up.
     */
    private View.OnClickListener mDifficultyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            switch (i) {
                case R.id.difficulty_popup_button_new_game:
                case R.id.difficulty_popup_button_continue_game:
                    // The energy container is visible only when updateStartButton shows a new game
                    // and mEnergySpendGame is set, so continuing a puzzle never costs energy.
                    if (mEnergySpendGame && mEnergyContainer.getVisibility() == View.VISIBLE) {
                        startEnergyGame();
                    } else {
                        startSimpleGame(false);
                    }
                    break;
                case R.id.ad_button:
                    // The ad button always goes through the rewarded video, whatever the energy
                    // settings are.
                    startSimpleGame(true);
                    break;
            }
        }
    };

    /**
     * Shorter overloads default hidePreview and needShowRewardAd to false.
     */
    public static Bundle createBundle(long packageId, long puzzleId, boolean energySpend) {
        return createBundle(packageId, puzzleId, energySpend, false);
    }

    public static Bundle createBundle(long packageId, long puzzleId, boolean energySpend, boolean hidePreview) {
        return createBundle(packageId, puzzleId, energySpend, hidePreview, false);
    }

    public static Bundle createBundle(long packageId, long puzzleId, boolean energySpend, boolean hidePreview, boolean needShowRewardAd) {
        Bundle args = new Bundle();
        args.putLong(BUNDLE_PACKAGE_ID, packageId);
        args.putLong(BUNDLE_PUZZLE_ID, puzzleId);
        args.putBoolean(BUNDLE_SPEND_ENERGY, energySpend);
        args.putBoolean(BUNDLE_HIDE_PREVIEW, hidePreview);
        args.putBoolean(BUNDLE_EXTRA_ID, needShowRewardAd);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be the bundle built by createBundle; a missing key reads as 0 or
        // false.
        mPackageId = getArguments().getLong(BUNDLE_PACKAGE_ID);
        mPuzzleId = getArguments().getLong(BUNDLE_PUZZLE_ID);
        mHidePreview = getArguments().getBoolean(BUNDLE_HIDE_PREVIEW);
        mEnergySpendGame = getArguments().getBoolean(BUNDLE_SPEND_ENERGY);
        mNeedShowRewardAd = getArguments().getBoolean(BUNDLE_EXTRA_ID);

        // Infinite energy turns off spending even when the caller asked for it.
        if (EnergyManager.getInstance(mActivity).getInfinity()) {
            mEnergySpendGame = false;
        }

        // Failing here stops a dialog that could never launch a game from being shown.
        if (getTargetFragment() == null) {
            throw new IllegalArgumentException("must provide TargetFragment");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses mActivity right after super.onAttach, so the base class must have set it by then.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // The restored values are only a fallback; onViewCreated may replace them with puzzle
        // progress or saved state.
        restoreLastDifficultyLevel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The package and puzzle lookups are used without null checks, so both ids must name
        // existing records.
        mPackageInfo = DBPackageInfo.getInstance().getPackageInfo(mPackageId);
        mNorsaTia = mPackageInfo.getNorsaTia(mPuzzleId);
        mTabLayoutContainer = view.findViewById(R.id.difficulty_tabs);
        // Once any level of this puzzle is completed, the preview is always shown, whatever the
        // argument said.
        if (mNorsaTia.getCompleteness().isHaveCompletedLevel()) {
            mHidePreview = false;
        }

        // On a fresh start the last played level wins; on recreation the dialog's own saved choice
        // is kept instead.
        if (savedInstanceState == null) {
            initLastPlayedDifficultyLevel();
        } else {
            mNeedStartGameAfterRewardAd = savedInstanceState.getBoolean(NEED_START_GAME_AFTER_REWARD_KEY);
            mDifficultyLevel = (DifficultyLevel) savedInstanceState.getSerializable(DIFFICULTY_LEVEL_KEY);
            mRotation = savedInstanceState.getBoolean(ROTATION_KEY);
        }

        // The order matters: initDifficultChooser finds the buttons and rotate views that
        // updateStartButton and updateTabs use, and initCurrentTabView finds the overlay views
        // before initTabLayout calls updateTabs.
        initDifficultChooser(view);
        updateStartButton();
        initCurrentTabView(view);
        initTabLayout(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a start that a rewarded video finished while the dialog was paused.
        if (mNeedStartGameAfterRewardAd) {
            startGame(true);
        }
    }

    private void initLastPlayedDifficultyLevel() {
        PuzzleCompleteness.ProgressInfo progressInfo = mNorsaTia.getCompleteness().getLastProgressInfo();
        // With no recorded progress, the values from preferences stay in place.
        if (progressInfo == null) return;
        mDifficultyLevel = progressInfo.getLevel();
        mRotation = progressInfo.isRotation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stores the current choice as the default for the next time a popup opens.
        saveLastDifficultyLevel();
    }

    private void initTabLayout(View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Clears old listeners and tabs so running this again does not duplicate them.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.removeAllTabs();
        mTabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The kid level is only offered for packages of category 3
        int startFrom = 1;
        // For other packages a stored KID level is reset, so the selection always matches one of
        // the offered tabs.
        if (mPackageInfo instanceof ExternalPackageInfo && ((ExternalPackageInfo) mPackageInfo).getCategoryId() == 3) {
            startFrom = 0;
        } else if (mDifficultyLevel == DifficultyLevel.KID) {
            mDifficultyLevel = DifficultyLevel.BEGINNER;
        }
        DifficultyLevel[] difficultyLevels = DifficultyLevel.values();
        // The startFrom value drops the first constant of values(); for example, with six
        // constants a category 3 package gets six tabs and any other package gets five.
        DifficultyLevel[] availableLevels = new DifficultyLevel[difficultyLevels.length - startFrom];
        for (int i = 0; i < availableLevels.length; i++) {
            availableLevels[i] = difficultyLevels[i + startFrom];
        }
        for (int i = 0; i < availableLevels.length; i++) {
            DifficultyLevel level = availableLevels[i];

            TabLayout.Tab tab = mTabLayout.newTab();
            tab.setTag(level);

            DifficultyPopupTab.Location location;
            // The position picks the tab's edge styling: first is Left, last is Right, everything
            // else is Center.
            if (i == 0) {
                location = DifficultyPopupTab.Location.Left;
            } else if (i == availableLevels.length - 1) {
                location = DifficultyPopupTab.Location.Right;
            } else {
                location = DifficultyPopupTab.Location.Center;
            }
            final DifficultyPopupTab tabView = new DifficultyPopupTab(mActivity, null);
            tabView.update(level, location);
            tab.setCustomView(tabView);

            mTabLayout.addTab(tab);
            // Only the tab matching the current level is selected and gets the highlight placed on
            // it.
            if (level == mDifficultyLevel) {
                tab.select();
                // Screen coordinates are only valid after layout, so the highlight is placed on
                // the first global layout and the listener removes itself to run once.
                mTabLayoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older versions only
                        // have the deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mTabLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mTabLayoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        moveDifficultySelection(tabView.getBg(), false);
                    }
                });
            }
        }

        // Added after the initial tab.select, so the starting selection plays no click and does
        // not run this listener.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MusicManager.playClick();
                // The level is stored first because updateStartButton and updateTabs read it.
                mDifficultyLevel = (DifficultyLevel) tab.getTag();
                DifficultyPopupTab tabItem = (DifficultyPopupTab) tab.getCustomView();
                updateStartButton();
                updateTabs();
                moveDifficultySelection(tabItem.getBg(), true);
            }
        });
        // Needed because the listener did not fire for the initial selection.
        updateTabs();
    }

    private void initCurrentTabView(View view) {
        mCurrentDifficultyView = view.findViewById(R.id.current_tab_view);
        mCurrentDifficultyIcon = (ImageView) view.findViewById(R.id.current_difficulty_icon);
        mCurrentDifficultyEmpty = (ImageView) view.findViewById(R.id.popup_difficult_empty);
        mCurrentDifficultyProgress = (ImageView) view.findViewById(R.id.popup_difficult_progress);
    }

    private void moveRotateSelection(boolean animation) {
        View[] viewsToMove = {mCurrentRotateView};
        View[] viewsToShowHide = {mCurrentRotateIcon};
        // The target is the radio button that matches the current rotation.
        moveSelection(mRotation ? mRotationRadioOn : mRotationRadioOff, viewsToMove, viewsToShowHide, animation);
    }

    private void moveDifficultySelection(View tabView, boolean animation) {
        // The kid level uses its own highlight background, which is set before the move.
        if(mDifficultyLevel== DifficultyLevel.KID){
            mCurrentDifficultyView.setBackgroundResource(R.drawable.difficulty_popup_tab_bg_for_kids);
        }else{
            mCurrentDifficultyView.setBackgroundResource(R.drawable.difficulty_popup_tab_bg);
        }
        View[] viewsToMove = {mCurrentDifficultyView};
        View[] viewsToShowHide = {mCurrentDifficultyIcon};
        moveSelection(tabView, viewsToMove, viewsToShowHide, animation);
    }

    /**
     * Moves the first overlay view by the screen-space offset between it and the target. For
     * example, a target at screen x 300 and an overlay at x 120 give dx 180, so the overlay's X
     * goes from getX() to getX()+180. The animated path slides X only and hides the icon until it
     * arrives; the instant path moves X and Y. Only index 0 of each array is used.
     */
    private void moveSelection(final View viewToMoveFrom, final View[] viewsToMove, final View[] viewsToShowHide, final boolean anim) {
        int[] viewCoords = new int[2];
        viewToMoveFrom.getLocationOnScreen(viewCoords);

        final View viewToMove = viewsToMove[0];
        final View viewToShowHide = viewsToShowHide[0];

        int[] viewToMoveCoords = new int[2];
        viewToMove.getLocationOnScreen(viewToMoveCoords);

        int dx = viewCoords[0] - viewToMoveCoords[0];
        int dy = viewCoords[1] - viewToMoveCoords[1];

        if (anim) {
            float startPosX = viewToMove.getX();
            float endPosX = viewToMove.getX() + dx;
            Animator.AnimatorListener l = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The icon is hidden during the slide so it does not travel with the overlay.
                    viewToShowHide.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewToShowHide.setVisibility(View.VISIBLE);
                    viewToShowHide.setAlpha(0);
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
                    ObjectAnimator visibleAnim = ObjectAnimator.ofPropertyValuesHolder(viewToShowHide, alphaHolder);
                    visibleAnim.setDuration(100);
                    visibleAnim.start();

                    PropertyValuesHolder shrinkHolder1 = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f);
                    PropertyValuesHolder shrinkHolder2 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f);
                    ObjectAnimator shrinkAnim = ObjectAnimator.ofPropertyValuesHolder(viewToShowHide, shrinkHolder1, shrinkHolder2);
                    // Repeating once in reverse makes the icon grow from 1 to 1.2 and back to 1,
                    // taking 200 ms in total.
                    shrinkAnim.setRepeatCount(1);
                    shrinkAnim.setRepeatMode(ValueAnimator.REVERSE);
                    shrinkAnim.setDuration(100);
                    shrinkAnim.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewToMove, View.X, startPosX, endPosX);
            animator.setDuration(100);
            animator.addListener(l);
            animator.start();
        } else {
            // The instant path also aligns Y, which the animated path leaves unchanged.
            viewToMove.setX(viewToMove.getX() + dx);
            viewToMove.setY(viewToMove.getY() + dy);
            viewToShowHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes every tab with the selection, the rotation and the puzzle's completeness, then
     * sets the overlay's level icon, progress bar and rotate icon for the selected tab.
     */
    private void updateTabs() {
        PuzzleCompleteness completeness = mNorsaTia.getCompleteness();
        DifficultyLevel selectedLevel = null;
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            DifficultyLevel level = (DifficultyLevel) tab.getTag();
            DifficultyPopupTab tabView = (DifficultyPopupTab) tab.getCustomView();

            // Each tab gets the current rotation, because progress is tracked separately per level
            // and rotation.
            tabView.update(level, mRotation, tab.isSelected(), completeness);

            if (tab.isSelected()) {
                selectedLevel = level;
            }
        }
        // A level missing from the switch keeps 0, and setBackgroundResource(0) removes the
        // background.
        int selectedIcon = 0;
        switch (selectedLevel) {
            case KID:
                selectedIcon = R.drawable.difficulty_popup_x12_selected;
                break;
            case BEGINNER:
                selectedIcon = R.drawable.difficulty_popup_x35_selected;
                break;
            case ADVANCED:
                selectedIcon = R.drawable.difficulty_popup_x70_selected;
                break;
            case PROFESSIONAL:
                selectedIcon = R.drawable.difficulty_popup_x140_selected;
                break;
            case MASTER:
                selectedIcon = R.drawable.difficulty_popup_x280_selected;
                break;
            case GRANDMASTER:
                selectedIcon = R.drawable.difficulty_popup_x630_selected;
                break;
        }
        mCurrentDifficultyIcon.setBackgroundResource(selectedIcon);

        boolean isInProgress = completeness.isInProgress(selectedLevel, mRotation);
        int progress = completeness.getProgress(selectedLevel, mRotation);
        // The bar appears only for a game that is in progress and has some progress; otherwise
        // both bar images are hidden.
        if (isInProgress && progress > 0) {
            mCurrentDifficultyEmpty.setVisibility(View.VISIBLE);
            mCurrentDifficultyProgress.setVisibility(View.VISIBLE);

            ClipDrawable progressDrawable = (ClipDrawable) mCurrentDifficultyProgress.getBackground();
            // getBackground can return null, so the level is only set when a drawable exists.
            if (progressDrawable != null) {
                // ClipDrawable levels range from 0 to 10000; a progress of 40 gives level 4000,
                // which shows 40 percent of the bar image.
                progressDrawable.setLevel((int) Math.floor(progress * 100));
            }
        } else {
            mCurrentDifficultyEmpty.setVisibility(View.INVISIBLE);
            mCurrentDifficultyProgress.setVisibility(View.INVISIBLE);
        }

        int rotateIcon = mRotation ? R.drawable.difficulty_popup_rotate_on_selected :
                R.drawable.difficulty_popup_rotate_off_selected;
        mCurrentRotateIcon.setImageResource(rotateIcon);
    }

    /**
     * Writes the chosen level, as a star count, and the rotation into this puzzle's own
     * completeness record in the database; runs on every start.
     */
    private void saveLastDifficultyLevel(NorsaTia norsaTia) {
        PuzzleCompleteness puzzleCompleteness = norsaTia.getCompleteness();
        puzzleCompleteness.setLastDifficulty(mDifficultyLevel.getCountStar(), mRotation);
        DBPackageInfo.getInstance().savePuzzleCompleteness(puzzleCompleteness);
    }

    /**
     * Writes the global default to preferences instead of the puzzle record; apply saves
     * asynchronously.
     */
    private void saveLastDifficultyLevel() {
        mSharedPreferences.edit()
                .putInt(DIFFICULTY_LEVEL_KEY, mDifficultyLevel.getCountStar())
                .putBoolean("rotation_option", mRotation)
                .apply();
    }

    private void restoreLastDifficultyLevel() {
        // Falls back to Constants.DEFAULT_DIFFICULTY_LEVEL when nothing was saved; fromCountStar
        // turns the stored star count back into a level.
        mDifficultyLevel = DifficultyLevel.fromCountStar(mSharedPreferences.getInt(DIFFICULTY_LEVEL_KEY, Constants.DEFAULT_DIFFICULTY_LEVEL));
        mRotation = mSharedPreferences.getBoolean("rotation_option", false);
    }

    /**
     * The energy is spent before the animation, and the game starts when the animation ends. If
     * the player cannot play, the buy-energy screen opens and this dialog stays as it is.
     */
    private void startEnergyGame() {
        if (EnergyManager.getInstance(mActivity).canPlay()) {
            EnergyManager.getInstance(mActivity).spendEnergy();
            animateEnergy();
        } else
            mActivity.showBuyEnergy();
    }

    private void startSimpleGame(boolean showAd) {
        if (showAd) {
            // Controls are disabled so a second start cannot happen while the video is showing.
            setDifficultyPopupEnabled(false);
            AdBanner.getInstance().showRewardVideo(mActivity, info -> {
                // The game can only navigate while the dialog is resumed and attached; otherwise
                // the flag postpones the start to onResume.
                if (isResumed() && isAdded()) {
                    startGame(true);
                } else {
                    mNeedStartGameAfterRewardAd = true;
                }
            }, new RewardInfo(RewardType.PLAY, RewardLocation.PLAY_DAILY_PUZZLE));
            // Returning here keeps the game from starting before the reward callback runs.
            return;
        }

        startGame(false);
    }

    private void initDifficultChooser(View view) {
        mRotationRadio = (RadioGroup) view.findViewById(R.id.popup_difficult_rotate_selector);
        mRotationRadioOff = (TypefaceRadioButton) view.findViewById(R.id.popup_difficult_rotate_off);
        mRotationRadioOn = (TypefaceRadioButton) view.findViewById(R.id.popup_difficult_rotate_on);
        mCurrentRotateView = view.findViewById(R.id.current_rotate_view);
        mCurrentRotateIcon = (ImageView) view.findViewById(R.id.current_rotate_icon);

        // The initial check runs before the listener is attached, so it plays no click and
        // triggers no update.
        updateRadioValues();

        mRotationRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MusicManager.playClick();
                // Unknown ids leave mRotation unchanged, but the views are still refreshed.
                switch (checkedId) {
                    case R.id.popup_difficult_rotate_off:
                        mRotation = false;
                        break;
                    case R.id.popup_difficult_rotate_on:
                        mRotation = true;
                        break;
                    default:
                        break;
                }
                updateStartButton();
                updateTabs();
                moveRotateSelection(true);
            }
        });

        // Places the rotation highlight once, without animation, after the first layout has given
        // real coordinates.
        mRotationRadio.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mTabLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mTabLayoutContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                moveRotateSelection(false);
            }
        });



        //start btns
        mNewGameBtnContainer = view.findViewById(R.id.new_game_button_container);
        mContinueGameBtnContainer = view.findViewById(R.id.game_continue_button_container);

        mNewGameBtn = (Button) view.findViewById(R.id.difficulty_popup_button_new_game);
        mContinueGameBtn = (Button) view.findViewById(R.id.difficulty_popup_button_continue_game);
        mEnergyContainer = view.findViewById(R.id.energy_container);
        mNewGameAd = view.findViewById(R.id.ad_button);
        mNewGameAdText = view.findViewById(R.id.ad_text);
        mEnergyCount = (TypefaceTextView) view.findViewById(R.id.energy_count);
        // All three buttons use the same listener, which tells them apart by view id.
        mNewGameBtn.setOnClickListener(mDifficultyListener);
        mContinueGameBtn.setOnClickListener(mDifficultyListener);
        mNewGameAd.setOnClickListener(mDifficultyListener);
    }

    /**
     * Runs a chain of animations: the energy count fades in over 150 ms, then the container rises
     * by twice its measured height over 900 ms, then it fades out over 400 ms, and only then does
     * the game start. For example, a 60 px container moves to translationY -120. Controls stay
     * disabled for the whole chain.
     */
    private void animateEnergy() {
        setDifficultyPopupEnabled(false);
        mEnergyCount.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(mEnergyCount, View.ALPHA, 0, 1f);
        animator.setDuration(150);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mEnergyContainer, View.TRANSLATION_Y, -2 * mEnergyContainer.getMeasuredHeight());
                animator.setDuration(900);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mEnergyContainer, View.ALPHA, 1, 0);
                        animator.setDuration(400);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                startGame(false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        animator.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Callers pass false to block a second start while an animation or video runs; the ad button
     * is not part of this set.
     */
    private void setDifficultyPopupEnabled(boolean enabled) {
        mContinueGameBtn.setEnabled(enabled);
        mNewGameBtn.setEnabled(enabled);
        ViewUtils.setViewGroupEnabled(mRotationRadio, enabled);
        ViewUtils.setViewGroupEnabled(mTabLayout, enabled);
    }

    private void startGame(boolean fromReward) {
        // Always launches the puzzle loaded for this dialog.
        startPlayPuzzle(mNorsaTia, fromReward);
    }

    /**
     * The level, rotation and mask in the bundle always come from this popup's current selection,
     * not from norsaTia. dismiss runs even when there is no activity, so the popup always
     * closes.
     */
    public void startPlayPuzzle(NorsaTia norsaTia, boolean fromReward) {
        if (mActivity != null) {
            // The choice is saved to the puzzle record before the bundle is built, so it is stored
            // even if navigation changes screens at once.
            saveLastDifficultyLevel(norsaTia);
            TypePuzzle type = getTypePuzzle(norsaTia);
            File decoratorFile = DecoratorProvider.getDecorator().getDecorForLoadingScreen();
            // No loading-screen decoration gives a null path, which is passed on as it is.
            String decoratorPath = decoratorFile == null ? null : decoratorFile.getAbsolutePath();
            boolean isNeedShowSubscribeDialog = SubscriptionUtils.isNeedShowSubscribeDialog(norsaTia.getParent());
            // Counts a game played offline when the subscribe dialog would be needed but there is
            // no internet connection.
            if (isNeedShowSubscribeDialog && !DeviceUtils.isInternetAvailable()) {
                SubscribeManager.getInstance().incrementPlayOfflineSubscribeGame();
            }
            // A new mask path is drawn on every start, so repeated starts may use different masks.
            final Bundle bundle = GameFragment.createStartBundle(norsaTia, type.toString(), mDifficultyLevel, mRotation, mHidePreview, fromReward, getMaskPath(mDifficultyLevel), decoratorPath);
            mNavigation.moveGame(getTargetFragment(), bundle);
        }
        dismiss();
    }

    /**
     * Draws an index from 0 to size inclusive, seeded with the current time. With 3 masks, indices
     * 0 to 2 pick a mask and 3 picks the default; with an empty list, nextInt(1) gives 0, so the
     * default is always returned.
     */
    public String getMaskPath(DifficultyLevel selectedLevel) {
        ArrayList<MaskInfo> maskList;
        maskList = DBPackageInfo.getInstance().getPuzzleMasksForDifficulty(selectedLevel, true);
        Random random = new Random(System.currentTimeMillis());
        // One extra slot gives the default mask a chance as well
        int index = random.nextInt(maskList.size() + 1);
        if (index >= maskList.size()) {
            return com.rentania.utils.Constants.DEFAULT_ASSET_MASK;
        }
        return maskList.get(index).getLocalPath();
    }

    /**
     * The product is only looked up when the host is MainActivity; in any other activity
     * TypePuzzle receives null.
     */
    private TypePuzzle getTypePuzzle(NorsaTia norsaTia){
        return TypePuzzle.withInfo(
        		norsaTia,
        		(mActivity instanceof MainActivity)
                        ? DataController.getInstance().getProductByNorsaTia(norsaTia)
                        : null);
    }

    private void updateRadioValues() {
        // Rotation off is the default selection; it is replaced only when mRotation is set.
        int valueId = R.id.popup_difficult_rotate_off;
        valueId = mRotation ? R.id.popup_difficult_rotate_on : valueId;
        mRotationRadio.check(valueId);
    }

    private boolean isNeedShowRewardAd() {
        // All three must hold: the caller allowed it, the ad timing allows it, and a video is
        // loaded.
        return mNeedShowRewardAd && AdBanner.getInstance().isTimeShowRewardAd() && AdBanner.getInstance().isRewardedVideoAvailable();
    }

    /**
     * A game in progress for the selected level and rotation shows Continue and hides the energy
     * cost; otherwise New Game shows, with the energy cost only when spending is on. When a reward
     * ad is offered, the ad button replaces both buttons. Runs after every level or rotation
     * change.
     */
    protected void updateStartButton() {
        boolean isContinue = mNorsaTia.getCompleteness().isInProgress(mDifficultyLevel, mRotation);

        if (isContinue) {
            mNewGameBtnContainer.setVisibility(View.INVISIBLE);
            mContinueGameBtnContainer.setVisibility(View.VISIBLE);
            mEnergyContainer.setVisibility(View.INVISIBLE);
        } else {
            mNewGameBtn.setText(R.string.popup_difficult_new_game);
            mEnergyContainer.setVisibility(mEnergySpendGame ? View.VISIBLE : View.INVISIBLE);
            mNewGameBtnContainer.setVisibility(View.VISIBLE);
            mContinueGameBtnContainer.setVisibility(View.INVISIBLE);
        }

        if (isNeedShowRewardAd()) {
            if (!isContinue) {
                mNewGameBtn.setText(R.string.daily_tutorial_end);
            }
            mNewGameAd.setVisibility(View.VISIBLE);
            mNewGameAdText.setVisibility(View.VISIBLE);
            mNewGameBtn.setVisibility(View.GONE);
            mContinueGameBtn.setVisibility(View.GONE);
        } else {
            mNewGameAd.setVisibility(View.GONE);
            mNewGameAdText.setVisibility(View.GONE);
            mNewGameBtn.setVisibility(View.VISIBLE);
            mContinueGameBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Layout ids, the full-screen flag and the sounds below are supplied to the
     * ContentDialogFragment base; this dialog is not full-screen.
     */
    @Override
    protected int getRootLayoutId() {
        return R.layout.difficulty_selector_root;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.difficulty_selector_content;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void playShowSound() {
        MusicManager.playSound(R.raw.popup_game_mode_selector_open);
    }

    @Override
    protected void playDismissSound() {
        MusicManager.playSound(R.raw.popup_game_mode_selector_close);
    }

    /**
     * These three values are read back in onViewCreated when the dialog is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(DIFFICULTY_LEVEL_KEY, mDifficultyLevel);
        outState.putBoolean(ROTATION_KEY, mRotation);
        outState.putBoolean(NEED_START_GAME_AFTER_REWARD_KEY, mNeedStartGameAfterRewardAd);
    }

    /**
     * Empty implementations let the tab listener override only onTabSelected.
     */
    private class OnTabSelectedAdapter implements TabLayout.OnTabSelectedListener{
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
