package com.rentania.mpuzzle.android.market.downloader

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.MainComponent
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.LocalServer
import com.rentania.mpuzzle.android.OfflineStart
import com.rentania.mpuzzle.android.ShadowServerHosts
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DownloadPackTest {
    private fun product(pictures: Int) = Product(7, "pack_7", "", 1, null, "Harbours", Date(), "pack", 0, false, pictures,
        false, true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)

    @Test
    @Config(shadows = [ShadowServerHosts::class], instrumentedPackages = ["app.api.provider"])
    fun aPackOfTwoPuzzlesIsDownloadedUnpackedAndListed() {
        LocalServer.answers["/upload/packs/pack_7.tar"] = { MockResponse().setBody(Buffer().write(LocalServer.packArchive(2))) }
        LocalServer.answers["/api/webshop/product_localization/"] = { MockResponse().setBody("{}") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.application as MainComponent
        val product = product(2)
        // The shop list has stored the product; buying it for coins answered the archive's address.
        Executors.newSingleThreadExecutor().submit { app.dataController.addProduct(product) }.get()
        app.downloadManager.downloadPackForCoins(product, LocalServer.url + "upload/packs/pack_7.tar", null)
        val progress = mutableListOf<Int>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                progress += intent.getIntExtra("com.zaldaren.mpuzzle.extra.PROGRESS", -1)
            }
        }, IntentFilter("com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE"))
        val queue = WorkManager.getInstance(activity)
        SystemJobs.runUntil { queue.getWorkInfosForUniqueWork("load_pack").get().let { it.isNotEmpty() && it.all { w -> w.state.isFinished } } }

        assertEquals(WorkInfo.State.SUCCEEDED, queue.getWorkInfosForUniqueWork("load_pack").get().single().state)
        assertEquals(100, progress.last())
        val notices = shadowOf(activity.getSystemService(NotificationManager::class.java))
        assertNotNull(notices.getNotification(DownloadEventType.PACKAGE_DOWNLOAD_COMPLETE.id))
        val pack = OfflineStart.db { it.getPackageInfos() }.single { it.packageId.startsWith("pack_7") }
        assertEquals(2, OfflineStart.db { it.getPackageInfo(pack.getId())!!.puzzles.size })
    }

    @Test
    fun aPackBoughtForCoinsIsQueuedAndWaitsForTheNetwork() {
        OfflineStart.activity()
        val app = RuntimeEnvironment.getApplication()
        val downloads = (app as MainComponent).downloadManager
        val product = product(12)

        downloads.downloadPackForCoins(product, "https://packs.example/pack_7.zip", null)
        val queue = WorkManager.getInstance(app)
        idleUntil { queue.getWorkInfosForUniqueWork("load_pack").get().isNotEmpty() }

        val work = queue.getWorkInfosForUniqueWork("load_pack").get().single()
        assertTrue(work.tags.contains("pack_7"))
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }
}
