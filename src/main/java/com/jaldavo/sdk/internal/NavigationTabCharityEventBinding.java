/*
 * Turns an inflated charity event navigation tab into an object with typed, final references to
 * its child views. inflate creates the layout from ViewResourceIds.navigation_tab_charity_event,
 * attaches it only if asked, and passes the root to bind. bind looks up five children by their
 * CardIds in a fixed order and builds the binding only when every one is present. The root must be
 * a ConstraintLayout because bind casts it.
 */
package com.jaldavo.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;

public final class NavigationTabCharityEventBinding implements RootViewHolder {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ClickableImageView icon;
    @NonNull
    public final FloatProgressBar progress;
    @NonNull
    public final ClickableImageView progressBg;
    @NonNull
    public final Group progressGroup;
    @NonNull
    public final TimerTextView timer;

    /**
     * Private, so the only instances are those built by bind after every lookup succeeded.
     */
    private NavigationTabCharityEventBinding(@NonNull ConstraintLayout rootView, @NonNull ClickableImageView icon, @NonNull FloatProgressBar progress, @NonNull ClickableImageView progressBg, @NonNull Group progressGroup, @NonNull TimerTextView timer) {
        this.rootView = rootView;
        this.icon = icon;
        this.progress = progress;
        this.progressBg = progressBg;
        this.progressGroup = progressGroup;
        this.timer = timer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NavigationTabCharityEventBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the root view of the tab is returned; the parent only
        // supplies layout params.
        View root = layoutInflater.inflate(ViewResourceIds.navigation_tab_charity_event, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationTabCharityEventBinding bind(@NonNull View view) {
        // id is updated before each lookup, so when a null check fails it names the first missing
        // view. For example, a missing timer leaves id at CardIds.timer for the message below.
        int id = CardIds.icon;
        ClickableImageView icon = (ClickableImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = CardIds.progress;
            FloatProgressBar progress = (FloatProgressBar) ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = CardIds.progress_bg;
                ClickableImageView progressBg = (ClickableImageView) ViewBindings.findChildViewById(view, id);
                if (progressBg != null) {
                    id = CardIds.progress_group;
                    Group progressGroup = (Group) ViewBindings.findChildViewById(view, id);
                    if (progressGroup != null) {
                        id = CardIds.timer;
                        TimerTextView timer = (TimerTextView) ViewBindings.findChildViewById(view, id);
                        if (timer != null) {
                            // The cast fails with ClassCastException if the tab's root is not a
                            // ConstraintLayout.
                            return new NavigationTabCharityEventBinding((ConstraintLayout) view, icon, progress, progressBg, progressGroup, timer);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returned null; the view is reported by resource
        // name and the failure is raised as a NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
