/*
 * Binds a title TextView and its RoundedImageView background found under a root view. bind() looks
 * them up by id in order and keeps the root as a plain View, with no cast.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 标题文本的 ViewBinding，包含标题文本和背景图片。
 */
public final class TitleTextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RoundedImageView titleTextBackground;

    private TitleTextBinding(@NonNull View rootView, @NonNull TextView titleText,
            @NonNull RoundedImageView titleTextBackground) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.titleTextBackground = titleTextBackground;
    }

    @NonNull
    public static TitleTextBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the NullPointerException below names whichever of
        // the two views is absent.
        int id = ViewIds2.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds2.title_text_background;
            RoundedImageView titleTextBackground = ViewBindings.findChildViewById(rootView, id);
            if (titleTextBackground != null) {
                return new TitleTextBinding(rootView, titleText, titleTextBackground);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
