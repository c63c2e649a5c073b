/*
 * Static map from String to AtlasRegion; clear swaps in a new empty map.
 */
package com.jaldavo.sdk.internal;

import java.util.HashMap;

public class ComponentCache {
    private static HashMap<String, AtlasRegion> cache = new HashMap<String, AtlasRegion>();

    public static void clear() {
        cache = new HashMap<>();
    }
}
