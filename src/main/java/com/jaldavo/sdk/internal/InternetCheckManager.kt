/*
 * Polls connectivity in a coroutine until the device, after being reported offline, comes back
 * online. Consecutive failed checks are counted; reaching the limit fires onOfflineAction once,
 * and the next successful check fires onOnlineAction, cancels the job and ends the loop. The
 * counter and offline flag are instance fields shared across start calls.
 */
package com.jaldavo.sdk.internal

import app.device.DeviceInfo
import com.rentania.utils.ConnectivityMonitor
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class InternetCheckManager(
    private val scope: CoroutineScope,
    private val deviceHelper: DeviceInfo
) : ConnectivityMonitor {

    private var job: Job? = null
    private var failedConnectionAttempts = 0
    private var isShownOffline = false
    override fun start(checkAttemptsInterval: Long, checkAttemptsCount: Int, onOfflineAction: () -> Unit, onOnlineAction: () -> Unit) {
        job = scope.launch {
            while (isActive) {
                val hasConnection = DeviceUtils2.hasInternetConnection()
                if (!isShownOffline) {
                    if (hasConnection) {
                        failedConnectionAttempts = 0
                    } else {
                        failedConnectionAttempts++
                        if (failedConnectionAttempts >= checkAttemptsCount) {
                            isShownOffline = true
                            onOfflineAction()
                        }
                    }
                } else if (hasConnection) {
                    isShownOffline = false
                    failedConnectionAttempts = 0
                    onOnlineAction()
                    stop()
                    break
                }
                delay(checkAttemptsInterval)
            }
        }
    }

    override fun stop() {
        job?.cancel()
    }

}
