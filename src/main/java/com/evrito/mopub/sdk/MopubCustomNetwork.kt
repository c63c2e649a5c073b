/*
 * Contract for a network started before mediation, reporting success.
 */
package com.evrito.mopub.sdk

import android.app.Activity

interface MopubCustomNetwork {
    val networkName: String

    suspend fun preinit(activity: Activity, ids: List<String>): Boolean
}
