/*
 * Binds a layout with a LinearLayout root and two buttons: inflate builds the view tree from
 * DialogLayoutIds.dialog_guess_card and passes it to bind, which finds both buttons by ID and
 * wraps them together with the root.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class CalriLorBinding implements RootViewHolder {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button choosePresentButton;

    @NonNull
    public final Button skipButton;

    private CalriLorBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button choosePresentButton,
            @NonNull Button skipButton) {
        this.rootView = rootView;
        this.choosePresentButton = choosePresentButton;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalriLorBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(DialogLayoutIds.dialog_guess_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalriLorBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out while id still holds the ID it was looking for, so the
        // exception names that view. The root is cast to LinearLayout without any check.
        missingId:
        {
            id = ButtonIds.choosePresent;
            Button choosePresentButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (choosePresentButton == null) {
                break missingId;
            }

            id = ButtonIds.skip;
            Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            return new CalriLorBinding((LinearLayout) rootView, choosePresentButton, skipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
