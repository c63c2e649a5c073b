/*
 * Starts the JaldaVo SDK, waits up to five seconds for its completion callback and only logs the
 * outcome. Initialization runs on the main thread, and the listener's callback resumes the
 * suspended coroutine. A timeout, a FAILED status or a thrown error is logged and not rethrown, so
 * the AppLovin setup carries on. Cancellation is the one exception that is rethrown.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import android.content.Context
import com.jaldavo.sdk.api.JaldavoSDK
import com.jaldavo.sdk.api.listeners.JaldavoSdkInitializationListener
import com.jaldavo.sdk.api.utils.JaldavoInitializationStatus
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import com.evrito.maxapplovin.utils.logE
import com.evrito.maxapplovin.utils.logW
import mediation.network.Network2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SdkInitializer(private val context: Context) : Network2  {

    override suspend fun initialize() {
        try {
            // Returns early when the SDK already reports itself initialized, so repeated calls do
            // not start it again.
            if (JaldavoSDK.isSdkInitialized()) {
                logD {
                    "JaldaVo SDK already initialized"
                }
                return
            }
            logD {
                "start initialize JaldaVo SDK 1.16.1"
            }
            // null means the SDK did not report back within the timeout
            val status = withTimeoutOrNull(5000L.milliseconds) {
                // If five seconds pass first, this call is cancelled and the block gives null. A
                // callback that arrives later is then dropped by the isActive check.
                startInitialization()
            }

            when {
                status == null -> {
                    logW {
                        "JaldaVo SDK initialization timeout (5000ms), " +
                        "continue AppLovin init without waiting"
                    }
                }

                status == JaldavoInitializationStatus.FAILED -> {
                    logE {
                        "JaldaVo SDK initialization FAILED: ${status.description}"
                    }
                }
                else -> {
                    logD {
                        "JaldaVo SDK initialization SUCCEEDED"
                    }
                }
            }

        } catch (error: CancellationException) {
            // Rethrows cancellation so the caller's coroutine stops as usual. Without this, the
            // Throwable catch below would swallow it.
            throw error
        } catch (error: Throwable) {
            logE(error) {
                "JaldaVo SDK initialization crashed, " +
                "AppLovin will continue without JaldaVo"
            }
        }
    }

    private suspend fun startInitialization(): JaldavoInitializationStatus {
        return withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { continuation ->
                JaldavoSDK.initialize(
                    context,
                    object : JaldavoSdkInitializationListener {
                        override fun onInitializationComplete(status: JaldavoInitializationStatus) {
                            // Resumes only while the coroutine is still waiting. This keeps a
                            // callback that comes after cancellation, or a second callback, from
                            // resuming the continuation twice.
                            if (continuation.isActive) {
                                continuation.resume(status)
                            }
                        }
                    }
                )
            }
        }
    }

    companion object : Loggable.TagHolder("[MAX]|[BOLDWIN]")
}
