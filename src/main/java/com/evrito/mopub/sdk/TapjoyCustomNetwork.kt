/*
 * Connects the Tapjoy SDK using the first id as its SDK key and returns the outcome as a
 * suspending Boolean. preinit suspends until the connect listener fires. If Tapjoy already reports
 * a connection, it resumes at once with true, so a repeated call does not reconnect. With an empty
 * id list, the let block never runs, the result is null, and false is returned.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import com.tapjoy.TapjoyConnectFlag
import timber.log.Timber
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TapjoyCustomNetwork : MopubCustomNetwork {
    override val networkName: String
        get() = "tapjoy"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        Timber.d("[MOPUB] preinit Tapjoy")
        // The sdkKey value here holds the Boolean result of the suspended block, or null when ids
        // is empty. The key passed to connect is the lambda parameter with the same name.
        val sdkKey = ids.firstOrNull()?.let { sdkKey ->
            suspendCancellableCoroutine { continuation ->
                if (!Tapjoy.isConnected()) {
                    Tapjoy.connect(
                        activity.applicationContext,
                        sdkKey,
                        TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS,
                        object :
                            TJConnectListener {
                            override fun onConnectSuccess() {
                                // close continuation if its scope is active
                                if (continuation.isActive) {
                                    Timber.d("[MOPUB] Tapjoy result true")
                                    continuation.resume(true)
                                }
                            }

                            override fun onConnectFailure() {
                                // close continuation if its scope is active
                                if (continuation.isActive) {
                                    Timber.d("[MOPUB] Tapjoy result false")
                                    continuation.resume(false)
                                }
                            }
                        })
                } else {
                    // close continuation if its scope is active
                    if (continuation.isActive) {
                        Timber.d("[MOPUB] Tapjoy result true")
                        continuation.resume(true)
                    }
                }
            }
        }

        if (sdkKey == null) {
            Timber.d("[MOPUB] Tapjoy sdkKey is null")
            return false
        }
        return sdkKey
    }
}
