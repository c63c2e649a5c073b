/*
 * Assigns the given presenter to a PuzzleSelectorFragment's public presenter field, for use by an
 * injector.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;

public final class FragmentInjector2 {

    public static void injectPresenter(PuzzleSelectorFragment instance, PuzzleSelectorPresenter presenter) {
        instance.presenter = presenter;
    }
}
