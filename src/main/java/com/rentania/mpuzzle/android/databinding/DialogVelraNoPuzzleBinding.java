/*
 * Gives typed access to the views of the dialog_feed_share_puzzle layout under a ConstraintLayout
 * root, including a nested binding for its content section. inflate builds the tree and passes it
 * to bind, which looks up each required child by id and throws on the first one missing. Ids come
 * from three different R classes, so the class behind each lookup must be read with care.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evrito.mopub.R;

/**
 * Binding for dialog_feed_share_puzzle. In this file, unqualified R refers to com.evrito.mopub.R,
 * so the app's own ids are written with the full package name.
 */
public final class DialogVelraNoPuzzleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View border;

    @NonNull
    public final ImageView closeButton;

    /**
     * Its own bind runs inside this class's bind, and any exception it throws propagates out of
     * this class's bind uncaught.
     */
    @NonNull
    public final DialogVelraNoPuzzleContentBinding content;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ProgressBar progressView;

    private DialogVelraNoPuzzleBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
            @NonNull ImageView closeButton, @NonNull DialogVelraNoPuzzleContentBinding content,
            @NonNull FrameLayout progressContainer, @NonNull ProgressBar progressView) {
        this.rootView = rootView;
        this.border = border;
        this.closeButton = closeButton;
        this.content = content;
        this.progressContainer = progressContainer;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVelraNoPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVelraNoPuzzleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the app's R in full, because unqualified R here resolves to
        // the other package; attachToParent true needs a non-null parent for the addView below.
        View root = inflater.inflate(com.rentania.mpuzzle.gp.R.layout.dialog_feed_share_puzzle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVelraNoPuzzleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // border takes its id from com.evrito.mopub.R. findViewById compares only the integer
            // value.
            id = R.id.border;
            View border = rootView.findViewById(id);
            if (border == null) {
                break missingId;
            }

            id = com.rentania.mpuzzle.gp.R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            // content uses an id from com.appsflyer.R, a third R class; as with border, only its
            // integer value must match the layout.
            id = com.appsflyer.R.id.content;
            // Kept as plain View because it is only passed to the nested bind below.
            View content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }
            // The found view is passed to DialogVelraNoPuzzleContentBinding.bind, so the content
            // field holds a nested binding, not the raw view.
            DialogVelraNoPuzzleContentBinding binding_content = DialogVelraNoPuzzleContentBinding.bind(content);

            // The remaining ids come from the app's R class, written in full.
            id = com.rentania.mpuzzle.gp.R.id.progress_container;
            FrameLayout progressContainer = rootView.findViewById(id);
            if (progressContainer == null) {
                break missingId;
            }

            id = com.rentania.mpuzzle.gp.R.id.progress_view;
            ProgressBar progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new DialogVelraNoPuzzleBinding((ConstraintLayout) rootView, border, closeButton,
                    binding_content, progressContainer, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id names the last required lookup attempted, which is the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
