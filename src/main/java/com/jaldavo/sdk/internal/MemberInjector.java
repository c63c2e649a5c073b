/*
 * Writes the given presenter straight into the fragment's presenter field; the shared type P makes
 * the compiler check that they match.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.MvpView;

public final class MemberInjector<P extends Presenter<? extends MvpView>> {
    public static <P extends Presenter<? extends MvpView>> void assignRef(GiftBaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
    }
}
