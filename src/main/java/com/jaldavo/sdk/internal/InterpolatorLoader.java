/*
 * Loads an animation interpolator by resource id through AnimationUtils and rejects a null result
 * with ObjectChecks.checkNotNull.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

public class InterpolatorLoader {
    @NonNull
    public static Interpolator loadInterpolator(@NonNull Context context, int i) throws Resources.NotFoundException {
        // An unknown id surfaces as Resources.NotFoundException, as the signature declares.
        Interpolator loadInterpolator = AnimationUtils.loadInterpolator(context, i);
        ObjectChecks.checkNotNull(loadInterpolator, "Failed to parse interpolator, no start tag found");
        return loadInterpolator;
    }
}
