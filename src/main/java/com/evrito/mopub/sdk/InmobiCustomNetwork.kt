/*
 * Starts the InMobi SDK with the first id as the account id and suspends the caller until the
 * SDK's initialization callback arrives.
 */
package com.evrito.mopub.sdk

import android.app.Activity

import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener

import timber.log.Timber

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class InmobiCustomNetwork : MopubCustomNetwork {
    override val networkName: String
        get() = "inmobi"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        Timber.d("[MOPUB] preinit Inmobi")
        // An empty ids list skips the SDK and returns false at once.
        return ids.getOrNull(0)?.let { accountId ->
            suspendCancellableCoroutine<Boolean> {
                InMobiSdk.init(activity.applicationContext, accountId, null, object : SdkInitializationListener {
                    override fun onInitializationComplete(e: Error?) {
                        Timber.d("[MOPUB] Inmobi result ${e == null}, error: $e")
                        // Resumes with true only when the callback's error is null; any error
                        // yields false.
                        it.resume(e == null)
                    }
                })
            }
        } ?: false.also { Timber.d("[MOPUB] Inmobi result false. ids list is empty") }
    }
}
