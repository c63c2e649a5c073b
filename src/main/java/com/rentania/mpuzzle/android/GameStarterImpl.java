/*
 * Decides whether a puzzle may start and, if it may, opens the game screen, first building the
 * screens beneath it for the puzzle's kind. Each of the three entry points calls canStartPuzzle
 * first, and when that fails it shows a popup and stops. startGame picks a route by puzzle kind.
 * Most routes push the package selector, then a listing screen that is flushed and found by
 * fragment tag, and that screen becomes the PuzzleListener passed to navigator.moveGame. The other
 * two entry points take the listener from their caller instead.
 */
package com.rentania.mpuzzle.android;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import app.rewards.ActivityProvider;
import app.continuation.PuzzleContinueStore;
import app.device.NetworkUtils;
import app.localization.PackageInfo2;
import app.localization.PackageType;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.AppContext;

public class GameStarterImpl implements GameStarter {

    /**
     * Only the constructor sets these. billingManager is read only to choose which popup to show,
     * puzzleSettings only for the stored continue source, and activityProvider is asked for the
     * current activity's FragmentManager on each start.
     */
    private AppNavigator navigator;
    private VipAccountChecker billingManager;
    private PuzzleContinueStore puzzleSettings;
    private ActivityProvider activityProvider;

    public GameStarterImpl(AppNavigator navigator,
                           VipAccountChecker billingManager,
                           PuzzleContinueStore puzzleSettings,
                           ActivityProvider activityProvider) {
        this.navigator = navigator;
        this.billingManager = billingManager;
        this.puzzleSettings = puzzleSettings;
        this.activityProvider = activityProvider;
    }

    /**
     * Returns true without any network check when the puzzle already has an image or its package
     * type is INTERNAL or SINGLE_PUZZLES; only other puzzles need isInternetAvailable. Example: a
     * puzzle with a null image, from any other package type, while offline, gets a popup and
     * false.
     */
    private boolean canStartPuzzle(Puzzle puzzle) {
        PackageType type = puzzle.getParent().getType();
        boolean isFree = type == PackageType.INTERNAL
                || type == PackageType.SINGLE_PUZZLES;
        if (puzzle.getImage() != null || isFree || NetworkUtils.isInternetAvailable()) {
            return true;
        }

        // VIP accounts get a single info popup; all other accounts get the double popup, which
        // adds the play-offline and get-VIP strings.
        if (billingManager.isVipAccount()) {
            navigator.showInfoPopup(AppContext.getInstance().getString(StringIds.no_internet),
                    AppContext.getInstance().getString(StringIds.no_internet_connection_description));
        } else {
            navigator.showDoubleInfoPopup(
                    AppContext.getInstance().getString(StringIds.no_internet),
                    AppContext.getInstance().getString(StringIds.no_internet_connection_description),
                    AppContext.getInstance().getString(StringIds.play_offline),
                    AppContext.getInstance().getString(StringIds.get_vip_for_download_pictures));
        }
        return false;
    }

    /**
     * Flushing pending transactions right after moveGame makes the game fragment take effect
     * before this returns. The listener may be null, as the levels map, SollaVex and secret routes
     * pass.
     */
    private void moveToGameAndExecute(PuzzleListener puzzleListener, Bundle bundle, FragmentManager fm) {
        navigator.moveGame(puzzleListener, bundle);
        fm.executePendingTransactions();
    }

    /**
     * Both predicates use ==, so a null promoType simply gives false. Both need CONTINUE_AUTO and
     * differ only in the stored start source, STARTED_PUZZLES here and SHOWCASE below.
     */
    private boolean isContinueFromStartedPuzzles(@Nullable PromoType promoType) {
        return (promoType == PromoType.CONTINUE_AUTO) && (puzzleSettings.getPuzzleStartSourceForContinue() == PromoType.STARTED_PUZZLES);
    }

    private boolean isContinueFromShowcase(@Nullable PromoType promoType) {
        return (promoType == PromoType.CONTINUE_AUTO) && (puzzleSettings.getPuzzleStartSourceForContinue() == PromoType.SHOWCASE);
    }

    private void openDaily(PackageInfo2 packageInfo, Bundle bundle, FragmentManager fm) {
        // Once the FragmentManager has saved its state, nothing is pushed and no game opens.
        if (fm.isStateSaved()) {
            return;
        }
        Fragment dailyFragment = fm.findFragmentByTag("DailyFragment");
        if (dailyFragment != null) {
            // popBackStack is only queued; it runs at the latest in the executePendingTransactions
            // inside moveToGameAndExecute, after moveGame has been called.
            fm.popBackStack();
            moveToGameAndExecute((PuzzleListener) dailyFragment, bundle, fm);
        } else {
            // The daily screen just pushed is flushed so that the lookup by tag finds it.
            navigator.movePackageSelector(packageInfo);
            navigator.moveDaily(packageInfo.getPackageId(), false);
            fm.executePendingTransactions();
            dailyFragment = fm.findFragmentByTag("DailyFragment");
            moveToGameAndExecute((PuzzleListener) dailyFragment, bundle, fm);
        }
    }

    /**
     * Chooses by promoType: CONTINUE_AUTO from STARTED_PUZZLES pushes the started-puzzles
     * selector, CONTINUE_AUTO from SHOWCASE pushes none, and anything else, null included, pushes
     * the selector for this package's id. In the showcase case the lookup below finds whatever
     * selector is already present, or null.
     */
    private void openPuzzleSelectorForPackage(PackageInfo2 packageInfo, Bundle bundle, FragmentManager fm, @Nullable PromoType promoType) {
        if (isContinueFromStartedPuzzles(promoType)) {
            navigator.movePuzzleSelectorStartedPuzzles();
        } else if (!isContinueFromShowcase(promoType)) {
            navigator.movePuzzleSelector(packageInfo.getId());
        }
        // Without this flush the selector just requested might not yet be findable by its tag.
        fm.executePendingTransactions();
        PuzzleSelectorFragment puzzleSelector = (PuzzleSelectorFragment)
                fm.findFragmentByTag(BaseFragment.getFragmentTag(PuzzleSelectorFragment.class));
        moveToGameAndExecute(puzzleSelector, bundle, fm);
    }

    /**
     * Same three-way choice as for a package, except that the default pushes the single-puzzles
     * selector, which takes no package id.
     */
    private void openPuzzleSelectorForSingles(Bundle bundle, FragmentManager fm, @Nullable PromoType promoType) {
        if (isContinueFromStartedPuzzles(promoType)) {
            navigator.movePuzzleSelectorStartedPuzzles();
        } else if (!isContinueFromShowcase(promoType)) {
            navigator.movePuzzleSelectorSinglePuzzles();
        }
        fm.executePendingTransactions();
        PuzzleSelectorFragment puzzleSelector = (PuzzleSelectorFragment)
                fm.findFragmentByTag(BaseFragment.getFragmentTag(PuzzleSelectorFragment.class));
        moveToGameAndExecute(puzzleSelector, bundle, fm);
    }

    private void openFeed(Bundle bundle, FragmentManager fm) {
        // The feed is opened with two null arguments, and the fragment tagged FragmentFeed is then
        // cast to PuzzleListener for the game.
        navigator.moveFeed(null, null);
        fm.executePendingTransactions();
        PuzzleListener feedFragment = (PuzzleListener) fm.findFragmentByTag("FragmentFeed");
        moveToGameAndExecute(feedFragment, bundle, fm);
    }

    @Override
    public void startGame(GameModel gameModel, boolean isNeedCreate, @Nullable PromoType promoType) {
        Puzzle puzzle = gameModel.getNorsaTia();
        if (canStartPuzzle(puzzle)) {
            PackageInfo2 packageInfo = puzzle.getParent();
            FragmentManager fm = activityProvider.get().getSupportFragmentManager();
            Bundle bundle = GameFragment.createStartBundle(puzzle, gameModel.getTypePuzzle(), gameModel.getDifficulty(),
                    puzzle.needHidePreview(), isNeedCreate, promoType);
            if (puzzle.isDaily()) {
                openDaily(packageInfo, bundle, fm);
            } else if (puzzle.isSocial()) {
                navigator.movePackageSelector(packageInfo);
                openFeed(bundle, fm);
            } else if (puzzle.isLevelsMap()) {
                navigator.movePackageSelector(packageInfo);
                moveToGameAndExecute(null, bundle, fm);
            } else if (puzzle.isSollaVex()) {
                navigator.movePackageSelector(packageInfo);
                moveToGameAndExecute(null, bundle, fm);
            } else if (puzzle.isSecretPuzzles()) {
                moveToGameAndExecute(null, bundle, fm);
            } else if (puzzle.isSinglePuzzles() || puzzle.isProductPictures()) {
                navigator.movePackageSelector(packageInfo);
                openPuzzleSelectorForSingles(bundle, fm, promoType);
            } else {
                navigator.movePackageSelector(packageInfo);
                openPuzzleSelectorForPackage(packageInfo, bundle, fm, promoType);
            }
        }
    }

    @Override
    public void startGameFromGameListener(GameModel gamePuzzle, PuzzleListener puzzleListener, boolean isNeedCreate, @Nullable PromoType promoType) {
        Puzzle puzzle = gamePuzzle.getNorsaTia();
        if (canStartPuzzle(puzzle)) {
            Bundle bundle = GameFragment.createStartBundle(puzzle, gamePuzzle.getTypePuzzle(), gamePuzzle.getDifficulty(),
                    puzzle.needHidePreview(), isNeedCreate, promoType);
            navigator.moveGame(puzzleListener, bundle);
        }
    }

    @Override
    public void startGameFromPuzzleSelector(GameModel gamePuzzle, PuzzleListener puzzleListener, boolean isNeedCreate, Boolean removeSelector, @Nullable PromoType promoType) {
        Puzzle puzzle = gamePuzzle.getNorsaTia();
        if (canStartPuzzle(puzzle)) {
            FragmentManager fm = activityProvider.get()
                    .getSupportFragmentManager();
            if (removeSelector) {
                // The queued pop runs together with the game push in the flush inside
                // moveToGameAndExecute.
                fm.popBackStack();
            }
            Bundle bundle = GameFragment.createStartBundle(puzzle, gamePuzzle.getTypePuzzle(), gamePuzzle.getDifficulty(),
                    puzzle.needHidePreview(), isNeedCreate, promoType);
            moveToGameAndExecute(puzzleListener, bundle, fm);
        }
    }
}
