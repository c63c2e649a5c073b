/*
 * Wires a LanviTec mission row to its holder: the constructor looks up the timer, image and
 * participate button in the row view, stores them in the holder's fields and routes button clicks
 * to onPlayButtonClick, and unbind reverses all of it and may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.gp.R;

/**
 * Binds the views and click handler of {@link MissionsAdapter.LanviTecViewHolder}.
 */
public class MissionsAdapter$LanviTecViewHolder_ViewBinding implements Unbinder {
    private MissionsAdapter.LanviTecViewHolder target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View participateButtonView;

    @UiThread
    public MissionsAdapter$LanviTecViewHolder_ViewBinding(final MissionsAdapter.LanviTecViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", TimerTextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        // Looked up once as a plain View because it serves both as the mButton field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.participateButton, "field 'mButton' and method 'onPlayButtonClick'");
        target.mButton = Utils.castView(view, R.id.participateButton, "field 'mButton'", Button.class);
        participateButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionsAdapter.LanviTecViewHolder target = this.target;
        // A second unbind fails fast instead of touching already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimer = null;
        target.mImage = null;
        target.mButton = null;

        participateButtonView.setOnClickListener(null);
        participateButtonView = null;
    }
}
