/*
 * Downloads an event skin archive by id, unpacks it into a per-skin folder under private app
 * storage, and describes the unpacked files as EventAssets. download wraps the blocking
 * downloadSkin in an RxJava Single and passes IOExceptions to the subscriber as errors. The tar is
 * written under a fixed name in the cache directory and removed afterwards, whether the download
 * succeeded or not.
 */
package com.rentania.mpuzzle.android.collectevent.core

import android.content.Context
import com.rentania.utils.AppContext
import com.rentania.utils.FileDownloader
import com.rentania.utils.TarUtils
import com.evrito.api.ApiServers
import timber.log.Timber
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.net.ConnectException

/**
 * evritoApi supplies the shop server that builds each skin URL.
 */
class EventSkinDownloader(val evritoApi: ApiServers) : EventAssetsLoader {

    companion object EventSkinPaths {

        /**
         * The same archive name in the cache directory is reused for every download.
         */
        val EVENT_SKIN_TAR: String = "event_skin.tar"

        /**
         * Resolved again on every access; Android's getDir creates the private directory if it
         * does not exist yet.
         */
        val skinsDir: File
            get() = AppContext.getInstance().appContext
                .getDir(CollectEventSkinPaths.EVENT_SKIN_DIR, Context.MODE_PRIVATE)
    }

    /**
     * The download runs only when the Single is subscribed, on the subscriber's thread or
     * scheduler; ConnectException is an IOException, so a bad response also reaches onError.
     */
    override fun download(skinId: Int): Single<EventAssets> = Single.create { emitter ->
        try {
            val skin = downloadSkin(skinId)
            emitter.onSuccess(skin)
        } catch (exc: IOException) {
            emitter.onError(exc)
        }
    }

    @Throws(IOException::class)
    private fun downloadSkin(skinId: Int): EventAssets {
        // Each skin gets its own subfolder named by its id, for example skinsDir/7 for skinId 7.
        val skinDir = File(skinsDir, skinId.toString()).apply { mkdirs() }

        val cacheFolder = AppContext.getInstance().appContext.cacheDir
        val skinArchive = File(cacheFolder, EVENT_SKIN_TAR)
        val url = evritoApi.shopServer.eventSkinUrl(skinId)

        try {
            val resp = FileDownloader.downloadFile(url, skinArchive.absolutePath, { downloaded, total, progress ->
                logDownloadProgress(downloaded = downloaded, total = total, progress = progress)
            }, null)

            // Only HTTP 200 counts as success; a null response or any other code falls through to
            // the ConnectException below.
            if (resp != null && resp.code == 200) {
                // Unpacking must finish before buildSkin, which points at files inside skinDir.
                TarUtils.unpackTar(skinArchive, skinDir)
                return buildSkin(skinDir)
            }

            throw ConnectException("connection error")
        } finally {
            // Runs after both the return and the throw, so the archive never stays in the cache.
            if (skinArchive.exists()) {
                skinArchive.delete()
            }
        }
    }

    /**
     * Only maps fixed file names inside the folder to File objects without opening them; this
     * parameter is the per-skin folder and shadows the companion skinsDir.
     */
    private fun buildSkin(skinsDir: File): EventAssets =
        EventAssets(
            boostIcon = File(skinsDir, "boost_icon.png"),
            diffPopupLeft = File(skinsDir, "diff_popup_left.png"),
            diffPopupRight = File(skinsDir, "diff_popup_right.png"),
            eventCardCurrency = File(skinsDir, "event_card_currency.png"),
            eventCheckpoint1Blocked = File(skinsDir, "event_checkpoint_1_blocked.png"),
            eventCheckpoint1Unblocked = File(skinsDir, "event_checkpoint_1_unblocked.png"),
            eventCheckpoint2Blocked = File(skinsDir, "event_checkpoint_2_blocked.png"),
            eventCheckpoint2Unblocked = File(skinsDir, "event_checkpoint_2_unblocked.png"),
            eventCheckpoint3Blocked = File(skinsDir, "event_checkpoint_3_blocked.png"),
            eventCheckpoint3Unblocked = File(skinsDir, "event_checkpoint_3_unblocked.png"),
            eventCheckpoint4Blocked = File(skinsDir, "event_checkpoint_4_blocked.png"),
            eventCheckpoint4Unblocked = File(skinsDir, "event_checkpoint_4_unblocked.png"),
            eventProgressbarCurrency = File(skinsDir, "event_progressBar_currency.png"),
            eventProgressbarCurrencyGlow = File(skinsDir, "event_progressBar_currency_Glow.png"),
            homebuttonNormal = File(skinsDir, "homeButton_normal.png"),
            homebuttonPointerover = File(skinsDir, "homeButton_pointerOver.png"),
            homebuttonPressed = File(skinsDir, "homeButton_pressed.png"),
            finalAnimationButton = File(skinsDir, "finalAnimationButton.png"),
            localization = File(skinsDir, "localization.json"),
            mark = File(skinsDir, "mark.png"),
            popupInPorgressInfoBackground = File(skinsDir, "popupInPorgressInfoBackground.png"),
            popupStartInfoBackground = File(skinsDir, "popupStartInfoBackground.png"),
            progressBarIndication = File(skinsDir, "progressBarIndication.png"),
            progressBarRainbow = File(skinsDir, "progressBarRainbow.png"),
            sfxEventPopupClose = File(skinsDir, "sfx_event_popup_close.mp3"),
            sfxEventPopupOpen = File(skinsDir, "sfx_event_popup_open.mp3"),
            sfxCheckpointAchieved = File(skinsDir, "sfx_checkpoint_achieved.mp3"),
            sfxProgressBarAppear = File(skinsDir, "sfx_progress_bar_appear.mp3"),
            sfxCurrencyIntoCheckpoint = File(skinsDir, "sfx_currency_into_checkpoint.mp3"),
            sfxCurrencyDropOut = File(skinsDir, "sfx_currency_drop_out.mp3"),
            sfxPreAchieved = File(skinsDir, "sfx_pre_achived.mp3")
        )

    // Logs download progress only at every tenth percent
    private fun logDownloadProgress(downloaded: Long, total: Long, progress: Int) {
        val percent = progress
        // For example, 30 logs and 35 does not; a progress of 0 also passes, so the start is
        // logged.
        if (percent % 10 == 0) {
            Timber.tag("CollectEvent").d("skin load progress $percent")
        }
    }
}
