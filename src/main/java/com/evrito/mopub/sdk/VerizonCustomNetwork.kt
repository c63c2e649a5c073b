/*
 * Initializes the Verizon ad SDK on the main thread, using the first id as the site ID, and
 * returns and logs the result of VASAds.initialize. An empty id list skips initialization and
 * yields false through the elvis branch.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import com.pelvatix.ads.VASAds
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerizonCustomNetwork : MopubCustomNetwork {
    override val networkName: String get() = "verizon"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        Timber.d("[MOPUB] preinit Verizon")
        return ids.firstOrNull()?.let { siteId ->
            withContext(Dispatchers.Main) {
                VASAds.initialize(
                    activity.application,
                    siteId
                )
            }.also { result ->
                Timber.d("[MOPUB] Verizon result $result")
            }
        } ?: run { Timber.d("[MOPUB] Verizon site ID is null"); false }
    }

}
