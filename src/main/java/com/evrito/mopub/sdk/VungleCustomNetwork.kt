/*
 * Initializes the Vungle SDK as a MoPub custom network and reports whether it is ready. preinit
 * takes the first id as the Vungle app id. It returns true at once if Vungle is already
 * initialized. Otherwise it suspends in a cancellable coroutine until InitCallback resumes it with
 * success or failure. An empty id list yields false without calling Vungle.
 */
package com.evrito.mopub.sdk

import android.app.Activity

import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

import app.log.LOGi

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class VungleCustomNetwork : MopubCustomNetwork {

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        LOGi("[MOPUB] preinit Vungle")

        // Only the first id is used as the Vungle app id
        val result = ids.firstOrNull()?.let { vungleId ->
            if (Vungle.isInitialized()) {
                LOGi("[MOPUB] Vungle result true")
                true
            } else {
                // This return exits preinit directly with the callback's value, so the code after
                // the let only runs on the already-initialized or empty-list paths.
                return suspendCancellableCoroutine { continuation ->
                    Vungle.init(vungleId, activity.applicationContext, object : InitCallback {
                        override fun onSuccess() {
                            // Resuming a continuation that is no longer active throws, so a
                            // callback that fires after cancellation is ignored.
                            if (continuation.isActive) {
                                LOGi("[MOPUB] Vungle result true")
                                continuation.resume(true)
                            }
                        }

                        override fun onError(exception: VungleException) {
                            if (continuation.isActive) {
                                LOGi("Vungle result false $exception")
                                continuation.resume(false)
                            }
                        }

                        // Only logs; it has no effect on the result.
                        override fun onAutoCacheAdAvailable(placementId: String) {
                            LOGi("[MOPUB] Vungle onAutoCacheAdAvailable placementId: $placementId")
                        }
                    })
                }
            }
        }

        // result is null only when firstOrNull found no id.
        result ?: run {
            LOGi("[MOPUB] Vungle result false. ids list is empty")
            return false
        }

        return result
    }

    override fun getNetworkName(): String = "vungle"
}
