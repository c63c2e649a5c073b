/*
 * Binds an inflated navigation-tab layout to its two typed children, a clickable icon and a timer
 * text view. inflate builds the layout unattached, adds it to the parent if asked, and passes the
 * root to bind. bind looks up the icon, then the timer, and throws naming the first id that is
 * missing.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class NavigationTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickableImageView icon;

    @NonNull
    public final TimerTextView timer;

    private NavigationTabBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView icon,
            @NonNull TimerTextView timer) {
        this.rootView = rootView;
        this.icon = icon;
        this.timer = timer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false applies its layout parameters without attaching it.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(ViewResourceIds.navigation_tab_christmas_advent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationTabBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the message below names the view not found. For example,
        // if only the icon exists, the message names timer.
        int id = CardIds.icon;
        ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = CardIds.timer;
            TimerTextView timer = (TimerTextView) ViewBindings.findChildViewById(rootView, id);
            if (timer != null) {
                // Both children were found, and the root is cast to ConstraintLayout here.
                return new NavigationTabBinding((ConstraintLayout) rootView, icon, timer);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
