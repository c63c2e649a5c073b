package com.vallania.sdk.base.common.mraid;

import java.util.HashMap;

/**
 * Mutable map-backed value store.
 */
public final class PropertyStore {

    /**
     * A plain HashMap, so concurrent writers need outside locking.
     */
    public final HashMap<String, Object> values = new HashMap<>();

}
