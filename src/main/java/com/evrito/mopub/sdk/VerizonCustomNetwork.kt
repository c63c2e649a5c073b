package com.evrito.mopub.sdk

import android.app.Activity
import com.pelvatix.ads.VASAds
import j.a.a
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VerizonCustomNetwork : MopubCustomNetwork {
    override val networkName: String get() = "verizon"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        a.a("[MOPUB] preinit Verizon")
        return ids.firstOrNull()?.let { siteId ->
            withContext(Dispatchers.Main) {
                VASAds.initialize(
                    activity.application,
                    siteId
                )
            }.also { result ->
                a.a("[MOPUB] Verizon result $result")
            }
        } ?: run { a.a("[MOPUB] Verizon site ID is null"); false }
    }

}
