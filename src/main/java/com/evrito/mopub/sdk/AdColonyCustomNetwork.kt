/*
 * Pre-initializes AdColony using the first id as the app id and any further ids as zone ids.
 */
package com.evrito.mopub.sdk

import android.app.Activity

import com.adcolony.sdk.AdColony

import timber.log.Timber

class AdColonyCustomNetwork : MopubCustomNetwork {
    override val networkName: String
        get() = "adcolony"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        Timber.d("[MOPUB] preinit AdColony")
        // For ["app", "z1", "z2"] this passes "app" with zones z1 and z2; one id passes no zones,
        // and an empty list returns false without calling AdColony.
        val appId = ids.getOrNull(0)
        val zoneIds = ids.drop(1).toTypedArray()
        return if (appId != null) {
            val result = AdColony.configure(activity, appId, *zoneIds)
            Timber.d("[MOPUB] AdColony result $result")
            result
        } else {
            Timber.d("[MOPUB] AdColony result false. ids list is empty")
            false
        }
    }
}
