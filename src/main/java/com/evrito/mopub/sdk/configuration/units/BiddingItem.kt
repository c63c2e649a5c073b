/*
 * Holds a network name and its ids, as listed in configuration.
 */
package com.evrito.mopub.sdk.configuration.units

data class BiddingItem(
        val name: String,
        val ids: List<String>
)
