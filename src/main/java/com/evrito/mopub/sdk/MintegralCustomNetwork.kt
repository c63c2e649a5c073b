/*
 * Initializes the Mintegral SDK on the main thread and turns its callback into a suspending
 * Boolean result. preinit reads an app id and key from the first two list entries, starts
 * initialization through MintegralSdkManager, and suspends until the listener reports success
 * (true) or failure (false). The isActive checks in both callbacks mean that a callback arriving
 * after cancellation, or after the continuation was already resumed, is ignored instead of
 * resuming twice.
 */
package com.evrito.mopub.sdk

import android.app.Activity
import com.mopub.mobileads.MintegralSdkManager
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class MintegralCustomNetwork: MopubCustomNetwork {
    override val networkName: String = "mintegral"

    override suspend fun preinit(activity: Activity, ids: List<String>): Boolean {
        // At least two entries are needed: for ["id", "key"], appId is "id" and appKey is "key".
        // Extra entries are ignored, and a shorter list, including an empty one, falls through to
        // return false.
        if (ids.size >= 2) {
            val appId = ids[0]
            val appKey = ids[1]

            Timber.d("[MOPUB] preinit Mintegral with appKey $appKey and appId $appId")

            return withContext(Dispatchers.Main) {
                suspendCancellableCoroutine { continuation ->
                    MintegralSdkManager.getInstance().initialize(
                        activity.applicationContext,
                        appKey,
                        appId,
                        false,
                        null,
                        object : MintegralSdkManager.MBSDKInitializeListener {
                                override fun onInitializeFailure(error: String) {
                                    // close continuation if its scope is active
                                    if (continuation.isActive) {
                                        Timber.d("Mintegral init result false msg: $error")
                                        continuation.resume(false)
                                    }
                                }

                                override fun onInitializeSuccess(appKey: String, appID: String) {
                                // close continuation if its scope is active
                                if (continuation.isActive) {
                                    Timber.d("[MOPUB] Mintegral init result true")
                                    continuation.resume(true)
                                }
                            }
                        }
                    )
                }
            }
        }
        Timber.d("[MOPUB] Mintegral result false. ids list is empty")
        return false
    }
}
