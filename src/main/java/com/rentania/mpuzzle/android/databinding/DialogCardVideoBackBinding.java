/*
 * Binds the back face of the dialog card video layout: a ConstraintLayout root holding a card back
 * image, a close image, and a video button laid out against a Guideline. The video button is a
 * FrameLayout with a ClickableImageView inside. Inflation goes through bind, which checks five IDs
 * in order and throws a NullPointerException naming the first missing one. The root itself fills
 * both rootView and back.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.gp.R;

public final class DialogCardVideoBackBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind does no lookup for it.
     */
    @NonNull
    public final ConstraintLayout back;
    @NonNull
    public final Guideline btnTop;
    @NonNull
    public final FrameLayout btnVideo;
    @NonNull
    public final ClickableImageView btnVideoIcon;
    @NonNull
    public final ImageView cardBack;
    @NonNull
    public final ImageView close;

    private DialogCardVideoBackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout back,
            @NonNull Guideline btnTop,
            @NonNull FrameLayout btnVideo,
            @NonNull ClickableImageView btnVideoIcon,
            @NonNull ImageView cardBack,
            @NonNull ImageView close
    ) {
        this.rootView = rootView;
        this.back = back;
        this.btnTop = btnTop;
        this.btnVideo = btnVideo;
        this.btnVideoIcon = btnVideoIcon;
        this.cardBack = cardBack;
        this.close = close;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardVideoBackBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardVideoBackBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflated detached so that bind gets the layout root, not the parent; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_card_video_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardVideoBackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Taken from the root before any lookup, so a root of another type throws
            // ClassCastException here, before the ID checks run.
            ConstraintLayout back = (ConstraintLayout) rootView;
            id = R.id.btn_top;
            Guideline btnTop = rootView.findViewById(id);
            if (btnTop == null) {
                break missingId;
            }

            id = R.id.btn_video;
            FrameLayout btnVideo = rootView.findViewById(id);
            if (btnVideo == null) {
                break missingId;
            }

            id = R.id.btn_video_icon;
            ClickableImageView btnVideoIcon = rootView.findViewById(id);
            if (btnVideoIcon == null) {
                break missingId;
            }

            id = R.id.card_back;
            ImageView cardBack = rootView.findViewById(id);
            if (cardBack == null) {
                break missingId;
            }

            // This ID comes from another library's R class rather than the app's, so the layout's
            // close view must carry that library's ID for the lookup to match. If the view is
            // missing, the error message shows that library's resource name.
            id = com.evrito.mopub.R.id.close;
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            return new DialogCardVideoBackBinding(
                    (ConstraintLayout) rootView,
                    back,
                    btnTop,
                    btnVideo,
                    btnVideoIcon,
                    cardBack,
                    close
            );
        }
        // id holds the last ID tried; for example, if card_back was found but close was not, the
        // message names the close resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
