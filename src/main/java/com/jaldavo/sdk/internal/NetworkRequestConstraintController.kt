/*
 * Reports network constraint state for work specs that carry a required network request, as a flow
 * fed by a platform network callback. track registers either the API 30+ callback or the compat
 * one and forwards each state it reports. If no state arrives within timeoutMs, it sends
 * ConstraintsNotMet instead. When collection stops, the flow calls the function that the
 * registration returned. isCurrentlyConstrained is a guard that throws for specs that have a
 * network request.
 */
package com.jaldavo.sdk.internal

import android.net.ConnectivityManager
import android.os.Build

/**
 * A [ConstraintController] that uses a network request to track [ConstraintsState].
 */
internal class NetworkRequestConstraintController(
    private val connManager: ConnectivityManager,
    private val timeoutMs: Long = 1000L
) : ConstraintController {

    override fun isConstrained(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkRequest != null

    override fun track(constraints: Constraints2): DataFlow<ConstraintsState> =
        callbackFlow {
            // Without a network request the channel is closed at once, so the flow completes
            // without emitting anything.
            val networkRequest =
                constraints.requiredNetworkRequest ?: run {
                    channel.close()
                    return@callbackFlow
                }

            // Sends the fallback state only if no callback state arrives first, because the
            // callback cancels this job before sending.
            val timeoutJob =
                launch {
                    delayMillis(timeoutMs)
                    Logger3.get().debug(
                        TAG,
                        "NetworkRequestConstraintController didn't receive neither" +
                            " onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after" +
                            " $timeoutMs ms"
                    )
                    trySend(ConstraintsState.ConstraintsNotMet(7))
                }

            // Cancelling the timeout before sending keeps the fallback from arriving after a real
            // callback state.
            val callback: (ConstraintsState) -> Unit = { state ->
                timeoutJob.cancel()
                trySend(state)
            }

            val networkCallback =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        NetworkCallbackApi30.register(connManager, networkRequest, callback)
                    }

                    else -> {
                        NetworkCallbackCompat.register(connManager, networkRequest, callback)
                    }
                }
            // Suspends until the collector stops, then invokes the cleanup function returned by
            // the registration.
            awaitClose { networkCallback() }
        }

    override fun isCurrentlyConstrained(workSpec: WorkSpec): Boolean {
        // Throws IllegalStateException for a spec with a network request; for any other spec it
        // reports not constrained.
        check(!isConstrained(workSpec)) {
            "isCurrentlyConstrained() must never be called on" +
                "NetworkRequestConstraintController. isCurrentlyConstrained() is called" +
                " only on older platforms where NetworkRequest isn't supported"
        }
        return false
    }
}
