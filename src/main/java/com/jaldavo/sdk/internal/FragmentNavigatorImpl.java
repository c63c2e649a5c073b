/*
 * Implements FragmentNavigator by forwarding each call. Coin requests go to CoinsRouter and
 * everything else to ScreenNavigator2, and showScreen hosts the screen in the wrapped fragment's
 * child fragment manager.
 */
package com.jaldavo.sdk.internal;

import androidx.fragment.app.Fragment;

public class FragmentNavigatorImpl implements FragmentNavigator {
    private ScreenNavigator2 router;
    private Fragment fragment;
    private CoinsRouter listener;

    public FragmentNavigatorImpl(Fragment fragment, ScreenNavigator2 router, CoinsRouter listener) {
        this.fragment = fragment;
        this.router = router;
        this.listener = listener;
    }

    @Override
    public void showCoins() {
        listener.openCoins();
    }

    @Override
    public void showPopup(BlockKind kind) {
        router.showPopup(kind);
    }

    @Override
    public void close() {
        router.close();
    }

    @Override
    public void showScreen(int screenId) {
        router.showScreen(screenId, fragment.getChildFragmentManager());
    }

    @Override
    public void goBack() {
        router.goBack();
    }

    @Override
    public void openGame(GameListener gameListener, long contentId, long feedId, boolean asSlave, boolean isOpenedWithDaily, boolean isPackage) {
        // The router takes isOpenedWithDaily ahead of asSlave, so the two booleans swap positions
        // here, and the entry screen is fixed to EntryScreen.DoubleCard365.
        router.openGame(gameListener, contentId, feedId, isOpenedWithDaily, asSlave, EntryScreen.DoubleCard365, isPackage);
    }
}
