/*
 * Lays a dialog subclass's content into one of two root layouts, chosen by isFullScreen. The
 * content goes either into a named area of that root or straight into the root, centred at wrap
 * size, and any close view in the root is wired to close().
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evrito.mopub.R;

public abstract class ContentDialogFragment extends BaseDialogFragment {

    protected View mContentView;

    @Override
    protected View getContentView(LayoutInflater infalater, ViewGroup container) {
        ViewGroup root = (ViewGroup) infalater.inflate(getRootLayoutId(), container, false);
        // A positive getContentAreaId places the content inside that child view, inflated with the
        // child as parent; 0, the default, adds it to the root with getContentLayoutParams.
        if (getContentAreaId() > 0) {
            mContentView = super.getContentView(infalater, (ViewGroup) root.findViewById(getContentAreaId()));
            ((ViewGroup) root.findViewById(getContentAreaId())).addView(mContentView);
        } else {
            mContentView = super.getContentView(infalater, root);
            root.addView(mContentView, getContentLayoutParams());
        }

        View close = root.findViewById(R.id.close);
        if (close != null) {
            // This close view calls close() directly, without the isCancelable check used by the
            // base frame's listeners.
            close.setOnClickListener(v -> close());
        }
        return root;
    }

    protected int getRootLayoutId() {
        return isFullScreen() ? com.rentania.mpuzzle.gp.R.layout.fragment_dialog_content_full :
                com.rentania.mpuzzle.gp.R.layout.fragment_dialog_content_dialog;
    }

    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    protected int getContentAreaId() {
        return 0;
    }
}
