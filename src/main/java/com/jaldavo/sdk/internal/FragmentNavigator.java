/*
 * Turns a loaded game model into a screen change, acting as the PlayerRequestCallback for three
 * kinds of result. Each callback first runs an offline-availability check that may show a
 * no-internet dialog and stop. Otherwise it builds the game screen arguments with
 * GameScreenFragment.buildArgs and hands them to the main view; the second callback first picks a
 * target screen from the puzzle's flags. The first two callbacks read the fragment manager from
 * the activity provider on each call rather than keeping it.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.utils.AppContext;
import app.localization.PackageType;
import com.rentania.mpuzzle.android.PromoType;
import app.rewards.ActivityProvider;

public class FragmentNavigator implements PlayerRequestCallback {

    private ScreenNavigator2 mainView;
    private VipAccountStorage networkMonitor;
    private ContinueManager stateHolder;
    private ActivityProvider activityProvider;

    public FragmentNavigator(ScreenNavigator2 mainView, VipAccountStorage networkMonitor, ContinueManager stateHolder, ActivityProvider activityProvider) {
        this.mainView = mainView;
        this.networkMonitor = networkMonitor;
        this.stateHolder = stateHolder;
        this.activityProvider = activityProvider;
    }

    /**
     * A puzzle counts as playable offline when m() is non-null, or when its pattern is DEFAULT or
     * CIRCLE and its package is INTERNAL or SINGLE_PUZZLES; the connection is checked only for
     * other puzzles. For example, a CIRCLE puzzle in an INTERNAL package with null m() returns
     * true with no network, while the same puzzle in any other package type returns false.
     */
    private boolean checkInternet(NorsaTia puzzle, PatternType type) {
        PackageType packageType = puzzle.s().x();
        boolean isTypeFree = type == PatternType.DEFAULT || type == PatternType.CIRCLE;
        boolean isTypeInternal = packageType == PackageType.INTERNAL || packageType == PackageType.SINGLE_PUZZLES;
        boolean isFreePuzzle = isTypeFree && isTypeInternal;
        boolean hasServerImage = puzzle.m() != null;
        boolean isAvailablePuzzle = hasServerImage || isFreePuzzle;

        if (!isAvailablePuzzle && !DeviceUtils2.hasInternetConnection()) {
            // networkMonitor.b() picks between the two dialogs, and only R1 gets the extra
            // play-offline and VIP-download texts; either way the caller gets false and opens no
            // screen.
            if (networkMonitor.b()) {
                mainView.O0(AppContext.getInstance().getString(StringRes.no_internet),
                        AppContext.getInstance().getString(StringRes.no_internet_connection_description));
            } else {
                mainView.R1(AppContext.getInstance().getString(StringRes.no_internet),
                        AppContext.getInstance().getString(StringRes.no_internet_connection_description),
                        AppContext.getInstance().getString(StringRes.play_offline),
                        AppContext.getInstance().getString(StringRes.get_vip_for_download_pictures));
            }
            return false;
        }
        return true;
    }

    /**
     * Passes the listener and arguments to the main view before calling h0 on the manager; every
     * screen change here goes through this except onThirdResult.
     */
    private void showFragment(GameListener listener, Bundle args, FragmentManager manager) {
        mainView.d0(listener, args);
        manager.h0();
    }

    /**
     * A null source fails both auto-continue checks, so callers treat a missing promo source like
     * a non-auto one.
     */
    private boolean isAutoContinueStarted(PromoType source) {
        return source == PromoType.CONTINUE_AUTO && stateHolder.c() == PromoType.STARTED_PUZZLES;
    }

    private boolean isAutoContinueShowcase(PromoType source) {
        return source == PromoType.CONTINUE_AUTO && stateHolder.c() == PromoType.SHOWCASE;
    }

    private void openDailyFragment(PackageInfo3 packageInfo,
                                   Bundle args,
                                   FragmentManager manager) {
        if (manager.T0()) {
            return;
        }

        // If a fragment tagged DailyFragment already exists, b1() runs before that fragment is
        // reused as the listener; otherwise the main view first receives the package and its l()
        // value.
        Fragment dailyFragment = manager.findFragmentByTag("DailyFragment");
        boolean hasDailyFragment = dailyFragment != null;
        if (hasDailyFragment) {
            manager.b1();
            showFragment((GameListener) dailyFragment, args, manager);
            return;
        }

        mainView.D(packageInfo);
        mainView.n(packageInfo.l(), false);
        showFragment((GameListener) dailyFragment, args, manager);
    }

    private void openPuzzleSelector(PackageInfo3 packageInfo,
                                    Bundle args,
                                    FragmentManager manager,
                                    @Nullable PromoType promoSource) {
        // Auto-continue of started puzzles calls v1, auto-continue of the showcase skips this
        // update, and any other source, null included, passes the package's e() value to h.
        if (isAutoContinueStarted(promoSource)) {
            mainView.v1();
        } else if (!isAutoContinueShowcase(promoSource)) {
            mainView.h(packageInfo.e());
        }
        manager.h0();
        // findFragmentByTag returns null when no fragment has that tag and the cast keeps null, so
        // showFragment may get a null listener.
        PuzzleSelectorFragment fragment = (PuzzleSelectorFragment) manager.findFragmentByTag(BaseFragment2.getFragmentTag(PuzzleSelectorFragment.class));
        showFragment(fragment, args, manager);
    }

    private void openPuzzleSelectorWithoutPuzzle(Bundle args,
                                                 FragmentManager manager,
                                                 @Nullable PromoType promoSource) {
        if (isAutoContinueStarted(promoSource)) {
            mainView.v1();
        } else if (!isAutoContinueShowcase(promoSource)) {
            mainView.w0();
        }
        manager.h0();
        PuzzleSelectorFragment fragment = (PuzzleSelectorFragment) manager.findFragmentByTag(BaseFragment2.getFragmentTag(PuzzleSelectorFragment.class));
        showFragment(fragment, args, manager);
    }

    private void openFragmentFeed(Bundle args, FragmentManager manager) {
        mainView.z1(null, null);
        manager.h0();
        GameListener fragment = (GameListener) manager.findFragmentByTag("FragmentFeed");
        showFragment(fragment, args, manager);
    }

    /**
     * clearStack must be non-null, since unboxing a null Boolean throws NullPointerException; when
     * true, b1() runs before the caller's listener is shown.
     */
    @Override
    public void onFirstResult(GameModel model,
                              GameListener listener,
                              boolean addToRecent,
                              Boolean clearStack,
                              @Nullable PromoType promoSource) {
        NorsaTia puzzle = model.b();
        boolean hasInternet = checkInternet(puzzle, model.a().j());
        if (!hasInternet) {
            return;
        }

        FragmentManager manager = activityProvider.get().getSupportFragmentManager();
        if (clearStack) {
            manager.b1();
        }

        Bundle args = GameScreenFragment.buildArgs(puzzle, model.c(),
                model.a(), puzzle.Q(), addToRecent, promoSource);
        showFragment(listener, args, manager);
    }

    /**
     * Checks the puzzle's flags in a fixed order where the first true one wins: C opens the daily
     * screen, L the feed, F, D and J show with no listener, K or H open the selector without a
     * puzzle, and anything else the full selector. All branches except C and J first pass the
     * package to mainView.D.
     */
    @Override
    public void onSecondResult(GameModel model,
                               boolean addToRecent,
                               @Nullable PromoType promoSource) {
        NorsaTia puzzle = model.b();
        boolean hasInternet = checkInternet(puzzle, model.a().j());
        if (!hasInternet) {
            return;
        }

        PackageInfo3 packageInfo = puzzle.s();
        FragmentManager manager = activityProvider.get().getSupportFragmentManager();

        Bundle args = GameScreenFragment.buildArgs(puzzle, model.c(),
                model.a(),
                puzzle.Q(), addToRecent, promoSource);
        // Reordering these checks changes the result for a puzzle with several flags set; one with
        // both L and K true goes to the feed.
        if (puzzle.C()) {
            openDailyFragment(packageInfo, args, manager);
            return;
        }
        if (puzzle.L()) {
            mainView.D(packageInfo);
            openFragmentFeed(args, manager);
            return;
        }
        if (puzzle.F()) {
            mainView.D(packageInfo);
            showFragment(null, args, manager);
            return;
        }
        if (puzzle.D()) {
            mainView.D(packageInfo);
            showFragment(null, args, manager);
            return;
        }
        if (puzzle.J()) {
            showFragment(null, args, manager);
            return;
        }
        if (puzzle.K() || puzzle.H()) {
            mainView.D(packageInfo);
            openPuzzleSelectorWithoutPuzzle(args, manager, promoSource);
            return;
        }

        mainView.D(packageInfo);
        openPuzzleSelector(packageInfo, args, manager, promoSource);
    }

    /**
     * Reads no fragment manager and skips h0, only passing the caller's listener and arguments to
     * mainView.d0 after the offline check.
     */
    @Override
    public void onThirdResult(GameModel model, GameListener listener, boolean addToRecent, @Nullable PromoType promoSource) {
        NorsaTia puzzle = model.b();
        boolean hasInternet = checkInternet(puzzle, model.a().j());
        if (!hasInternet) {
            return;
        }
        Bundle args = GameScreenFragment.buildArgs(puzzle, model.c(),
                model.a(),
                puzzle.Q(), addToRecent, promoSource);
        mainView.d0(listener, args);
    }
}
