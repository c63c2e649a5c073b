/*
 * Reads a float resource; passing true to getValue resolves references, so getFloat reads the
 * final value.
 */
package com.zaldaren.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class ResourceUtils {
	/**
	 * Get float value from resources
	 */
    public static float getFloat(Resources res, int resId) {
        TypedValue value = new TypedValue();
        res.getValue(resId, value, true);
        return value.getFloat();
    }
}
