/*
 * Reads a resource's value into a TypedValue and returns it as a float.
 */
package com.rentania.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceUtils {

    public static float getFloat(Resources res, int resId) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so the final value is read.
        res.getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }

}
