/*
 * View binding for a layout whose root is itself a NotificationTabLayout, so the same view serves
 * as both root and tabLayout; bind does no child lookup and only casts and wraps the view it is
 * given.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.fragments.notifications.view.NotificationTabLayout;
import androidx.viewbinding.ViewBinding;

public final class NotificationTabBinding implements ViewBinding {
    @NonNull
    private final NotificationTabLayout rootView;

    @NonNull
    public final NotificationTabLayout tabLayout;

    private NotificationTabBinding(@NonNull NotificationTabLayout rootView, @NonNull NotificationTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public NotificationTabLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationTabBinding bind(@NonNull View rootView) {
        // The runtime null check backs up the @NonNull contract and reports a null argument as a
        // NullPointerException whose message names rootView.
        if (rootView != null) {
            // Throws a ClassCastException if the view is not a NotificationTabLayout.
            NotificationTabLayout notificationTabLayout = (NotificationTabLayout) rootView;
            return new NotificationTabBinding(notificationTabLayout, notificationTabLayout);
        }
        throw new NullPointerException("rootView");
    }
}
