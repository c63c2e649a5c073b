/*
 * Runs as an IntentService that answers a "getIdSetShared" request by broadcasting the cached
 * identifier set. On Android O and later, onCreate puts it in the foreground with a low-importance
 * notification on its own channel. onHandleIntent reads the customer device id and the shared AFDI
 * from IdSetCacheProvider and packs them into SharedData under the extra key
 * "com.evrito.deviceid.idSetSerKey", which IdSetBroadcastReceiver reads. The broadcast carries the
 * action "evrito.broadcastRequest" and no target package.
 */
package com.evrito.deviceid

import android.annotation.TargetApi
import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evrito.deviceid.logging.MessageType

internal class IdSetExchangeService : IntentService("IdSetExchangeService") {

    private fun SelfLog(message: String) {
        Logger.logMessage(message, MessageType.I, context = this)
    }

    /**
     * The channel id and the visible name are the same string. Without a NotificationManager the
     * service is asked to stop, but the name is still returned and used.
     */
    @TargetApi(Build.VERSION_CODES.O)
     @Synchronized private fun createChannel() : String {
         val nm = getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
         val name = "android.intent.evrito.IdSetExchange"

         val nc = NotificationChannel(name, name, NotificationManager.IMPORTANCE_LOW)

         nc.setLightColor(Color.BLUE)
         nc.enableLights(true)

         if (nm!=null) {
             nm.createNotificationChannel(nc)
         } else {
             stopSelf()
         }

         SelfLog("IdSetExchangeService createChannel name='$name'")

         return name
    }

     private fun getNotification(): Notification {
         // Before O the builder gets an empty channel id, and NotificationCompat does not use
         // channels on those versions.
         val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
             createChannel()
         } else {
             ""
         }

         SelfLog("IdSetExchangeService getNotification channel='$channel'")

         val b = NotificationCompat.Builder(this, channel)

         b.setSmallIcon(android.R.drawable.ic_dialog_info)
             .setContentTitle("Exchange service")
             .setPriority(NotificationCompat.PRIORITY_LOW)
             .setCategory(NotificationCompat.CATEGORY_SERVICE)

         return b.build()
     }

    /**
     * Either cached value may be null. The receiver treats a payload as valid only when both are
     * set; otherwise it can only count toward its response limit.
     */
    private fun onIdSetRequest() {
        val idSetCacheProvider = IdSetCacheProvider(applicationContext)
        val sharedData = SharedData(null, null)
        sharedData.UID_shared = idSetCacheProvider.customerDeviceId()
        sharedData.AFDI_shared = idSetCacheProvider.afdiShared()

        val intent = Intent()
        intent.putExtra("com.evrito.deviceid.idSetSerKey", sharedData)
        SelfLog("shared idSet for broadcast sharedData.UID_shared: " +
                "${sharedData.UID_shared}, sharedData.AFDI_shared: ${sharedData.AFDI_shared}"
        )
        sendBroadcastResponse(intent)
    }

    private fun sendBroadcastResponse(intent: Intent) {
        intent.action = "evrito.broadcastRequest"
        sendBroadcast(intent)
    }

    override fun onCreate() {
        super.onCreate()
        SelfLog("IdSetExchangeService was created")

        // startForeground is called from onCreate on O and later, before any intent is handled;
        // the notification id is 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForeground(1, getNotification())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SelfLog("IdSetExchangeService onDestroy")
    }

    /**
     * Runs on the IntentService worker thread. A null intent, a missing "request" extra or any
     * other value does nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        val requestSerKey = intent?.getStringExtra("request");
        SelfLog("IdSetExchangeService onHandleIntent request='$requestSerKey'")
        if(requestSerKey == "getIdSetShared") {
            onIdSetRequest()
        }
    }

    /**
     * Logs each start and defers to IntentService, which queues the intent for onHandleIntent.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        SelfLog("IdSetExchangeService onStartCommand"+
                " intentPackage='${intent.`package`}' intentAction='${intent.action}' flags='$flags' startId='$startId'")
        return super.onStartCommand(intent, flags, startId)
    }
}
