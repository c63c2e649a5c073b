/*
 * Reads the second or first field of an android.util.Pair obtained by calling ArgumentHelper.c
 * with the argument list, index 0 and Pair.class. The result is cast to Pair, so a value of
 * another type throws ClassCastException, and a null one throws NullPointerException on field
 * access.
 */
package com.jaldavo.sdk.internal;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

/**
 * Exposes two functions which return the first and second field from a Pair object.
 */
public final class PairAccessors extends ArgumentHelper {
    public static Object getSecond(final ArrayList arrayList) {
        return ((Pair) ArgumentHelper.c(arrayList, 0, Pair.class)).second;
    }

    public static Object getFirst(ArrayList arrayList) {
        return ((Pair) ArgumentHelper.c(arrayList, 0, Pair.class)).first;
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
