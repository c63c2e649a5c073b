/*
 * Binds a PuzzleSelectorFragment's decorations, cloud button group and puzzle list from its
 * layout, and releases them on unbind. It does not extend the package selector binding, but it
 * handles the cloud button the same way as the package-and-puzzle binding. The button is found
 * once, cast to ImageView and given a debounced listener that calls the fragment's onCloudClick.
 * unbind may run only once; it nulls the fields and removes that listener.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.gp.R;

public class PuzzleSelectorFragment_ViewBinding implements Unbinder {
    private PuzzleSelectorFragment target;

    /**
     * Kept only so unbind can remove the listener from the exact view it was set on.
     */
    private View cloudBtnView;

    @UiThread
    public PuzzleSelectorFragment_ViewBinding(final PuzzleSelectorFragment target, View source) {
        this.target = target;

        target.mLeftDecoration = Utils.findRequiredViewAsType(source, R.id.left_decoration, "field 'mLeftDecoration'", ImageView.class);
        target.mRightDecoration = Utils.findRequiredViewAsType(source, R.id.right_decoration, "field 'mRightDecoration'", ImageView.class);
        target.mCloudLayout = Utils.findRequiredViewAsType(source, R.id.cloud_layout, "field 'mCloudLayout'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.cloud_btn, "field 'mCloudBtn' and method 'onCloudClick'");
        target.mCloudBtn = Utils.castView(view, R.id.cloud_btn, "field 'mCloudBtn'", ImageView.class);
        cloudBtnView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap on the cloud
        // button does not call onCloudClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloudClick();
            }
        });
        target.mCloudDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.cloud_download_progress_bar, "field 'mCloudDownloadProgressBar'", CircleProgressBar.class);
        target.mPuzzlesList = Utils.findRequiredViewAsType(source, R.id.puzzles_list, "field 'mPuzzlesList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PuzzleSelectorFragment target = this.target;
        // A repeated unbind throws here, before the already-null cloudBtnView could be
        // dereferenced below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftDecoration = null;
        target.mRightDecoration = null;
        target.mCloudLayout = null;
        target.mCloudBtn = null;
        target.mCloudDownloadProgressBar = null;
        target.mPuzzlesList = null;

        // Must come before nulling cloudBtnView; removing the listener also stops clicks from
        // reaching a fragment whose fields are now null.
        cloudBtnView.setOnClickListener(null);
        cloudBtnView = null;
    }
}
