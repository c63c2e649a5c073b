/*
 * Runs the music download as a BaseLoadService. start() launches it from the application context
 * with a plain startService call, onCreate injects a DownloadPresenter<Void>, and loadData asks
 * that presenter to load with a null argument.
 */
package com.rentania.mpuzzle.android.sound.downloader

import android.content.Intent
import android.os.Bundle
import app.core.di.AppComponentProvider
import app.core.di.music.MusicDownloaderModule
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.mpuzzle.android.market.downloader.base.DownloadPresenter
import com.rentania.utils.CrashLogger
import com.rentania.utils.AppContext
import javax.inject.Inject

class MusicDownloaderService : BaseLoadService() {
    @Inject
    lateinit var presenter: DownloadPresenter<Void>

    companion object Launcher {
        fun start() {
            val context = AppContext.getInstance().getAppContext()
            val intent = Intent(context, MusicDownloaderService::class.java)

            val bundle = Bundle()
            intent.putExtra("item", bundle)
            // There is no foreground start here, so startService can throw IllegalStateException;
            // the exception is logged and not passed on to the caller.
            try {
                context.startService(intent)
            } catch (e: IllegalStateException) {
                CrashLogger.logException(e)
            }
        }
    }

    override fun onCreate() {
        AppComponentProvider.getInstance()
                .getComponent()
                .createMusicDownloaderComponent(MusicDownloaderModule(this))
                .inject(this)
        // The presenter is injected before super.onCreate(), so it is ready before the base class
        // runs.
        super.onCreate()
    }

    /**
     * The bundle may be null and is never read.
     */
    override fun loadData(data: Bundle?) {
        presenter.startLoad(null)
    }
}
