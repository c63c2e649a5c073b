/*
 * Starts IronSource in demand-only mode for interstitial and rewarded video ads, using the first
 * id as the app key.
 */
package com.evrito.mopub.sdk

import android.app.Activity

import com.ironsource.mediationsdk.IronSource

import timber.log.Timber

class IronsourceCustomNetwork : MopubCustomNetwork {

    override val networkName: String
        get() = "ironsource"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        Timber.d("[MOPUB] preinit Ironsource")
        return ids.getOrNull(0)?.let { appKey ->
            IronSource.initISDemandOnly(
                activity.applicationContext,
                appKey,
                IronSource.AD_UNIT.INTERSTITIAL,
                IronSource.AD_UNIT.REWARDED_VIDEO
            )
            // Returns true right after the call without waiting for any completion signal; only an
            // empty ids list gives false.
            Timber.d("[MOPUB] IronSource result true")
            true
        } ?: false
    }
}
