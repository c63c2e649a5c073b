/*
 * Connects the ObsaVex summary row to its holder: the constructor assigns the counters, progress
 * container, progress bar, chest image and shine view from the row, throwing if any id is missing,
 * and unbind nulls them again. No click listeners are attached, so there is nothing to detach.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.gp.R;

/**
 * Binds the views of {@link MissionsAdapter.ObsaVexViewHolder}.
 */
public class MissionsAdapter$ObsaVexViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which makes a repeated call detectable.
     */
    private MissionsAdapter.ObsaVexViewHolder target;

    @UiThread
    public MissionsAdapter$ObsaVexViewHolder_ViewBinding(MissionsAdapter.ObsaVexViewHolder target, View source) {
        this.target = target;

        target.mCompletedCounter = Utils.findRequiredViewAsType(source, R.id.completed_counter, "field 'mCompletedCounter'", TextView.class);
        target.mTargetCounter = Utils.findRequiredViewAsType(source, R.id.target_counter, "field 'mTargetCounter'", TextView.class);
        target.mProgressContainer = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'mProgressContainer'", ConstraintLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", FloatProgressBar.class);
        target.mChest = Utils.findRequiredViewAsType(source, R.id.chest, "field 'mChest'", ImageView.class);
        // The shine is fetched without a type cast because the holder only needs it as a plain
        // View.
        target.mProgressShine = Utils.findRequiredView(source, R.id.progress_shine, "field 'mProgressShine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionsAdapter.ObsaVexViewHolder target = this.target;
        // A cleared target means unbind already ran, so the repeat is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCompletedCounter = null;
        target.mTargetCounter = null;
        target.mProgressContainer = null;
        target.mProgress = null;
        target.mChest = null;
        target.mProgressShine = null;
    }
}
