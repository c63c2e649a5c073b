/*
 * Wraps a platform DisplayCutout and exposes its geometry behind SDK version checks, so callers on
 * any API level get a value instead of a missing-method failure. Bounding rects and the four safe
 * insets need API 28 and fall back to an empty list or 0; waterfall insets need API 30 and fall
 * back to EdgeInsets.EMPTY. The direct framework calls live in the nested Api28Impl and Api30Impl
 * classes and are reached only after the matching check passes. Equality and hashing depend on the
 * wrapped cutout alone.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import com.rentania.mpuzzle.android.game.data.CutoutData;

public final class DisplayCutoutCompat {

    private final DisplayCutout cutout;

    private DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    /**
     * The constructor is private, so code outside the class goes through this factory; a null
     * cutout yields null rather than a wrapper around nothing.
     */
    static DisplayCutoutCompat wrap(DisplayCutout cutout) {
        if (cutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(cutout);
    }


    @NonNull
    
    public List<Rect> getBoundingRects() {
        // CutoutData geometry exists only from API 28. Older devices get an empty list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getBoundingRects(cutout);
        } else {
            return Collections.emptyList();
        }
    }

    public int getSafeInsetBottom() {

        // Below API 28 this returns 0, the same default the other safe-inset getters use, so
        // callers can add insets without their own version checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetBottom(cutout);
        }

        return 0;

    }

    public int getSafeInsetLeft() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetLeft(cutout);
        } else {
            return 0;
        }
    }


    public int getSafeInsetRight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetRight(cutout);
        } else {
            return 0;
        }
    }


    public int getSafeInsetTop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Api28Impl.getSafeInsetTop(cutout);
        } else {
            return 0;
        }
    }


    @Override
    
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, then compares the wrapped cutouts through
        // ObjectsCompat.equals.
        if (o == null || getClass() != o.getClass()) return false;
        DisplayCutoutCompat that = (DisplayCutoutCompat) o;
        return ObjectsCompat.equals(cutout, that.cutout);
    }

    @NonNull
    public EdgeInsets getWaterfallInsets() {
        // Waterfall insets need API 30, a higher floor than the other getters; the platform Insets
        // are converted through EdgeInsets.fromInsets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return EdgeInsets.fromInsets(Api30Impl.getWaterfallInsets(this.cutout));
        }
        return EdgeInsets.EMPTY;
    }

    @Override
    public int hashCode() {
        // Hashes only the wrapped cutout, matching equals, which also compares only the cutout.
        return cutout == null ? 0 : cutout.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DisplayCutoutCompat{"
                + cutout
                + "}";
    }

    /**
     * Keeps the API 30 call apart from the outer class so it is only reached after the R check in
     * getWaterfallInsets.
     */
    static class Api30Impl {

        static Insets getWaterfallInsets(DisplayCutout displayCutout) {
            return displayCutout.getWaterfallInsets();
        }
    }

    /**
     * Holds the API 28 framework calls; each method forwards to the DisplayCutout getter of the
     * same name and is called only after the outer class's P check.
     */
    static class Api28Impl {

        static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            return displayCutout.getBoundingRects();
        }

        static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }
    }
}
