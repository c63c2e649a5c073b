/*
 * Binds a BackButton root view to its one required TextView child so callers reach both through
 * typed fields. bind looks the child up by AdsIds.back_text_view, then casts the root itself;
 * getRoot returns that cast root.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.widget.BackButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BackButtonBinding implements ViewBinding {
    @NonNull
    private final BackButton backButton;
    @NonNull
    public final TextView backText;

    private BackButtonBinding(@NonNull BackButton backButton, @NonNull TextView backText) {
        this.backButton = backButton;
        this.backText = backText;
    }

    @NonNull
    public static BackButtonBinding bind(@NonNull View rootView) {
        int backText =  AdsIds.back_text_view;
        TextView backTextView = (TextView) ViewBindings.findChildViewById(rootView, backText);
        // A missing child fails fast with a NullPointerException whose message names the id
        // through getResourceName, before the root is ever cast.
        if (backTextView == null) {
            String missingId = rootView.getResources().getResourceName(backText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a BackButton; any other View type raises ClassCastException
        // here, after the child lookup has passed.
        return new BackButtonBinding((BackButton) rootView, backTextView);
    }

    @Override
    @NonNull
    public BackButton getRoot() {
        return backButton;
    }
}
