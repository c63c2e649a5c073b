/*
 * Looks up the image view and progress bar of one puzzle-in-pack row in its inflated view and
 * stores them in the holder's fields. unbind later sets those fields to null so the holder stops
 * pointing at the views.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.gp.R;

public class PuzzlesAdapter$PuzzleInPackItem_ViewBinding implements Unbinder {
    private PuzzlesAdapter.PuzzleInPackItem target;

    @UiThread
    public PuzzlesAdapter$PuzzleInPackItem_ViewBinding(PuzzlesAdapter.PuzzleInPackItem target, View source) {
        this.target = target;

        target.mPuzzleImage = Utils.findRequiredViewAsType(source, R.id.puzzle_image, "field 'mPuzzleImage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PuzzlesAdapter.PuzzleInPackItem target = this.target;
        // Because target is cleared on the first call, a second unbind on the same binding fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPuzzleImage = null;
        target.mProgressBar = null;
    }
}
