/*
 * Wraps a mutable map from ad format to a list of ad unit ids, and answers emptiness and key
 * checks on it.
 */
package com.evrito.maxapplovin.builder

import com.evrito.maxapplovin.api.ads.AdFormat

class AdUnitIdsMap(
    val mapIdsList: MutableMap<AdFormat, List<String>> = mutableMapOf()
) {

    fun isEmpty(): Boolean {
        return mapIdsList.isEmpty()
    }

    fun containsKey(key: AdFormat): Boolean {
        return mapIdsList.containsKey(key)
    }
}
