/*
 * Runs, on whatever thread executes it, a lookup of shared id data held by other installed apps,
 * and hands the outcome to sharedDataHandler. It first asks MultiProviderHelper for data from
 * other providers. If that gives nothing, or fails with anything other than an
 * IllegalStateException, it falls back to a service exchange. That exchange finds every service
 * for one action, registers a permission-guarded receiver, starts each other app's service and
 * arms a 4000 ms timer. The idSetBroadcastReceiver field is shared by the receiver callbacks, the
 * timer task and the unregister calls, and it is assigned before any service is started.
 */
package com.evrito.deviceid

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.evrito.deviceid.logging.MessageType
import com.evrito.deviceid.provider.MultiProviderHelper
import java.util.Timer
import java.util.TimerTask

class IdSetExchangeTread(
    private val context: Context,
    private val sharedDataHandler: IAsyncTaskHandler<SharedData>
) : Runnable {
    /**
     * Null until checkIdByService runs. After that, each unregister call and the timeout task read
     * it.
     */
    private var idSetBroadcastReceiver: IdSetBroadcastReceiver? = null

    private fun initSharedIdSetRequest() {
        try {
            val multiProviderHelper = MultiProviderHelper(context)
            // A null result means no provider had data, so control moves to the service path.
            val data = multiProviderHelper.checkOtherProviders()
            Logger.logMessage("Provider data received: $data", MessageType.I)
            if (data == null) {
                checkIdByService()
            } else {
                sharedDataHandler.onSuccess(data)
            }
        } catch (e: Exception) {
            Logger.logMessage("Provider data received was failed:" + e.message, MessageType.E)
            // An IllegalStateException ends the request with a null result. Any other exception
            // tries the services instead.
            if ((e is IllegalStateException)) {
                sharedDataHandler.onSuccess(null)
            } else {
                checkIdByService()
            }
        }
    }

    private fun checkIdByService() {
        val intent = Intent("android.intent.evrito.IdSetExchange")
        // The list also holds this app's own service when it declares the action.
        val services = createExplicitFromImplicitIntent(context, intent)
        var servicesCount = services.size
        Logger.logMessage("Number of found services: $servicesCount", MessageType.I)
        // The app's own service is among the found ones, so at least one other is needed
        if (servicesCount < 2) {
            sharedDataHandler.onSuccess(null)
            return
        }
        // Example: 3 services found means the receiver is built with 2, the count without this
        // app's own service.
        servicesCount--
        idSetBroadcastReceiver =
            IdSetBroadcastReceiver(servicesCount, object : IAsyncTaskHandler<SharedData?> {
                override fun onFailed(errorMessage: String) {
                    Logger.logMessage(errorMessage, MessageType.E)
                    context.unregisterReceiver(idSetBroadcastReceiver)
                    sharedDataHandler.onSuccess(null)
                }

                override fun onSuccess(data: SharedData?) {
                    onServicesRespond(data)
                }
            })
        val intentFilter = IntentFilter()
        intentFilter.addAction("evrito.broadcastRequest")
        // Only apps signed like this one hold the permission, so no other app can answer with made-up ids
        ContextCompat.registerReceiver(
            context, idSetBroadcastReceiver, intentFilter,
            "com.evrito.deviceid.permission.ID_SET_EXCHANGE", null, ContextCompat.RECEIVER_EXPORTED
        )
        // If starting a service throws SecurityException, the timer is never armed. The receiver
        // is unregistered here and the error goes to onFailed.
        try {
            startRequestServices(services)
            startTimeoutRequestServices()
        } catch (e: SecurityException) {
            context.unregisterReceiver(idSetBroadcastReceiver)
            sharedDataHandler.onFailed(e.toString())
        }
    }

    private fun onServicesRespond(data: SharedData?) {
        // Unregistering first means this exchange receives no further broadcasts once a result is
        // passed on.
        context.unregisterReceiver(idSetBroadcastReceiver)
        sharedDataHandler.onSuccess(data)
    }

    override fun run() {
        initSharedIdSetRequest()
    }

    /**
     * Only intents with a component are used, and the package matching this app is skipped. This
     * mirrors the decrement in checkIdByService.
     */
    private fun startRequestServices(intents: List<Intent>) {
        for (intent in intents) {
            val component = intent.component
            if (component != null) {
                val servicePackageName = component.packageName
                val appPackageName = context.packageName
                Logger.logMessage(
                    "IdSetExchangeTread candidate startRequestServices servicePackageName='$servicePackageName' appPackageName='$appPackageName'",
                    MessageType.I,
                    context
                )
                if (appPackageName == servicePackageName) {
                    continue
                }
                Logger.logMessage(
                    "IdSetExchangeTread startRequestServices servicePackageName='$servicePackageName",
                    MessageType.I,
                    context
                )
                intent.putExtra("request", "getIdSetShared")
                ContextCompat.startForegroundService(context, intent)
            }
        }
    }

    /**
     * After 4000 ms, stopReceiveData is called only if the receiver holds no valid data. The timer
     * is cancelled in both cases, which ends its thread.
     */
    private fun startTimeoutRequestServices() {
        val timer = Timer()
        timer.schedule(DeferredCallback(Runnable {
            // A receiver that is still null counts as having no valid data.
            val validData = idSetBroadcastReceiver?.checkIsReceivedValidData() ?: false
            if (!validData) {
                Logger.logMessage(
                    "IdSetExchangeTread StartTimeoutRequestServices time out, validData='$validData'",
                    MessageType.I,
                    context
                )
                idSetBroadcastReceiver?.stopReceiveData()
            }
            timer.cancel()
        }), timeoutDelayInMs.toLong())
    }

    companion object {
        private const val timeoutDelayInMs = 4000
        /**
         * Services can only be started with explicit intents. So each resolved service becomes a
         * copy of the implicit intent, set to that service's package and class. If nothing
         * matches, the list is empty.
         */
        private fun createExplicitFromImplicitIntent(
            context: Context,
            implicitIntent: Intent
        ): List<Intent> {
            val pm = context.packageManager
            val resolveInfo = pm.queryIntentServices(implicitIntent, 0)
            val explicitIntents: MutableList<Intent> = ArrayList()
            for (resolveInfoItem in resolveInfo) {
                Logger.logMessage(
                    "IdSetExchangeTread createExplicitFromImplicitIntent servicePackageName='" + resolveInfoItem.serviceInfo.packageName + "' serviceInfoName='" + resolveInfoItem.serviceInfo.name + "'",
                    MessageType.I,
                    context
                )
                val serviceInfo = resolveInfoItem.serviceInfo
                explicitIntents.add(
                    Intent(implicitIntent).setComponent(
                        ComponentName(
                            serviceInfo.packageName,
                            serviceInfo.name
                        )
                    )
                )
            }
            return explicitIntents
        }
    }

    /**
     * Wraps a Runnable so that a lambda can be passed to Timer.schedule.
     */
    private class DeferredCallback(private val _runner: Runnable) : TimerTask() {
        override fun run() {
            _runner.run()
        }
    }

}
