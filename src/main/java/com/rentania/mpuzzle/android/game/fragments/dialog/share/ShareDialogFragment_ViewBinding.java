/*
 * Binds the share dialog's title, puzzle image and loading layout to its fragment. Taps on three
 * share buttons are routed to the fragment's matching handlers, each of which receives the tapped
 * view. References to the three buttons are kept so unbind can detach their listeners. unbind
 * clears every field it set and may run only once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.criteo.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
    private ShareDialogFragment target;

    /**
     * These three are kept only so unbind can remove the click listeners set in the constructor.
     */
    private View shareFacebookView;
    private View shareMoreView;
    private View shareInstagramView;

    @UiThread
    public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
        this.target = target;

        View view;
        // Only this id is resolved through the imported R class. Every other id here is qualified
        // with the app's own R.
        target.mTitle = Utils.c(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPuzzleImage = Utils.c(source, com.rentania.mpuzzle.gp.R.id.puzzle_image, "field 'mPuzzleImage'",
                ImageView.class);
        target.mLoadingLayout = Utils.c(source, com.rentania.mpuzzle.gp.R.id.loading_layout,
                "field 'mLoadingLayout'", ViewGroup.class);
        // findRequiredView throws when the id is absent, so a layout missing any share button
        // fails when the binding is created.
        view = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.share_facebook,
                "method 'onShareFacebookClick'");
        shareFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tapped view is passed through, so the handler can read it if it needs the
                // source of the click.
                target.onShareFacebookClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.share_more, "method 'onShareMoreClick'");
        shareMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareMoreClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.rentania.mpuzzle.gp.R.id.share_instagram,
                "method 'onShareInstagramClick'");
        shareInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareInstagramClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialogFragment target = this.target;
        // A second unbind throws rather than nulling fields of a fragment already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mPuzzleImage = null;
        target.mLoadingLayout = null;

        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding cannot call the fragment's share handlers.
        shareFacebookView.setOnClickListener(null);
        shareFacebookView = null;
        shareMoreView.setOnClickListener(null);
        shareMoreView = null;
        shareInstagramView.setOnClickListener(null);
        shareInstagramView = null;
    }
}
