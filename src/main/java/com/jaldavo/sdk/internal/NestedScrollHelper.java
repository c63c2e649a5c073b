/*
 * Tracks the nested scroll axes accepted for touch and non-touch scrolls in separate fields, so
 * stopping one kind leaves the other kind's axes in place.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

public class NestedScrollHelper {
    private int nestedScrollAxesTouch;
    private int nestedScrollAxesNonTouch;

    /**
     * The view group is accepted but not kept.
     */
    public NestedScrollHelper(@NonNull ViewGroup viewGroup) {
    }

    public int getNestedScrollAxes() {
        // Combines both kinds, e.g. vertical touch axes plus horizontal non-touch axes report both
        // bits until each kind is stopped.
        return nestedScrollAxesTouch | nestedScrollAxesNonTouch;
    }

    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        onNestedScrollAcceptedWithType(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    public void onNestedScrollAcceptedWithType(
            @NonNull View child, @NonNull View target, int axes, int type) {
        // Any type other than TYPE_NON_TOUCH counts as touch, and a new accept replaces the
        // earlier axes of that kind instead of adding to them.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollAxesNonTouch = axes;
        } else {
            nestedScrollAxesTouch = axes;
        }
    }

    public void onStopNestedScroll(@NonNull View target) {
        onStopNestedScrollWithType(target, ViewCompat.TYPE_TOUCH);
    }

    public void onStopNestedScrollWithType(@NonNull View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollAxesNonTouch = ViewGroup.SCROLL_AXIS_NONE;
        } else {
            nestedScrollAxesTouch = ViewGroup.SCROLL_AXIS_NONE;
        }
    }
}
