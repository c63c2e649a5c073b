/*
 * Loads typefaces from the app's assets by name and keeps each in a static map, so later requests
 * for the same name return the same Typeface without reading the asset again.
 */
package com.rentania.mpuzzle.android.widget.typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    private static final String DIR = "";
    private static Map<String, Typeface> mTypefaceMap = new HashMap<String, Typeface>();

    public static Typeface get(Context context, String name) {
        if (!mTypefaceMap.containsKey(name)) {
            Typeface t = Typeface.createFromAsset(context.getAssets(), DIR + name);
            mTypefaceMap.put(name, t);
        }

        return mTypefaceMap.get(name);
    }
}
