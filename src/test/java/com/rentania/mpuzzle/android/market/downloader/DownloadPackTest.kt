package com.rentania.mpuzzle.android.market.downloader

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di4.MainComponent
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.OfflineStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DownloadPackTest {
    @Test
    fun aPackBoughtForCoinsIsQueuedAndWaitsForTheNetwork() {
        OfflineStart.activity()
        val app = RuntimeEnvironment.getApplication()
        val downloads = (app as MainComponent).downloadManager
        val product = Product(7, "pack_7", "", 1, null, "Harbours", Date(), "pack", 0, false, 12, false,
            true, false, 30, 0.0, null, 0, 0, emptyList(), null, null, null, null, null, null)

        downloads.downloadPackForCoins(product, "https://packs.example/pack_7.zip", null)
        val queue = WorkManager.getInstance(app)
        OfflineStart.idleUntil { queue.getWorkInfosForUniqueWork("load_pack").get().isNotEmpty() }

        val work = queue.getWorkInfosForUniqueWork("load_pack").get().single()
        assertTrue(work.tags.contains("pack_7"))
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }
}
