/*
 * Converts the category name given as the first list element into the matching
 * WebViewEventCategory constant. It decodes, through StringFog, only the one candidate name whose
 * hash case matches.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.services.core.webview.WebViewEventCategory;

import java.util.ArrayList;

public final class WebViewEventCategoryMapper implements ArgumentFunction {
    public final AppProvider appProvider;

    public WebViewEventCategoryMapper(AppProvider appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public final Object apply(ArrayList arrayList, Callback6 callback) {
        // A null first element throws NullPointerException at hashCode, and a non-String element
        // throws ClassCastException here.
        String name = (String) arrayList.get(0);
        // Maps the category name to its enum constant; unknown names give null
        switch (name.hashCode()) {
            case -1810696374:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.LIFECYCLE : null;
            case -1166291365:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.STORAGE : null;
            case -276710660:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.VIDEOPLAYER : null;
            case -54373961:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.CONNECTIVITY : null;
            case 63879010:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.CACHE : null;
            case 1167718561:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.BROADCAST : null;
            case 1813675631:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.REQUEST : null;
            case 1815350732:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.RESOLVE : null;
            case 1926303783:
                return name.equals(StringFog.decrypt("", "")) ? WebViewEventCategory.ADUNIT : null;
            // A hash outside the nine cases returns null without any string comparison or
            // decoding.
            default:
                return null;
        }
    }
}
