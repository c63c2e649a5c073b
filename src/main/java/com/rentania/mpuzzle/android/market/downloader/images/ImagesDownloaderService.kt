/*
 * Runs the image download as a BaseLoadService. The companion start() launches the service from
 * the application context, onCreate injects the presenter, and loadData hands the work to that
 * presenter. Below API level O the service is started normally; from O on it is started as a
 * foreground service.
 */
package com.rentania.mpuzzle.android.market.downloader.images

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.core.di.AppComponentProvider
import app.core.di.images.ImagesDownloaderModule
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService
import com.rentania.utils.AppContext
import javax.inject.Inject

class ImagesDownloaderService : BaseLoadService() {
    @Inject
    lateinit var imagesDownloaderPresenter: ImagesDownloaderPresenter

    companion object Launcher {
        fun start() {
            val context = AppContext.getInstance().getAppContext()
            val intent = Intent(context, ImagesDownloaderService::class.java)

            // The bundle stays empty, and loadData ignores its contents and always calls
            // startLoad(null).
            val bundle = Bundle()
            intent.putExtra("item", bundle)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                context.startForegroundService(intent)
            }
        }
    }

    override fun loadData(data: Bundle) {
        imagesDownloaderPresenter.startLoad(null)
    }


    override fun onCreate() {
        // Injection runs before super.onCreate(), so the lateinit presenter is set before the base
        // class's onCreate runs; reading it earlier would throw
        // UninitializedPropertyAccessException.
        AppComponentProvider.getInstance().getComponent().createImagesDownloaderComponent(ImagesDownloaderModule(this))
                .inject(this)
        super.onCreate()
    }
}
