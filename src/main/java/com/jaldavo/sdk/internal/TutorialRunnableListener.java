package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.widget.tutorial.TutorialView;

/**
 * The tutorial overlay's actions listener for a plain action: it carries what should run when the
 * player touches outside the focused area. A null action means such touches do nothing.
 */
public class TutorialRunnableListener implements TutorialView.TutorialActionsListener {
    @Nullable
    private final Runnable onTouchOutside;

    public TutorialRunnableListener(@Nullable Runnable onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
    }
}
