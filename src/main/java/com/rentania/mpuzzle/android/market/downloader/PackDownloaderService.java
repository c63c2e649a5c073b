/*
 * Starts the download of a pack: startDownload puts the DownloadTask under "pack" in a bundle
 * under the "item" extra and starts the service. handleItem reads the task back from that bundle
 * and hands it to packLoader, which is set by the injection in onCreate.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.core.di.AppComponentProvider;
import app.core.di.pack.PackDownloaderModule;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService;
import com.rentania.utils.AppContext;

public class PackDownloaderService extends BaseLoadService
{
    public static void startDownload(DownloadTask pack) {
        Context context = AppContext.getInstance().getAppContext();
        Intent intent = new Intent(context, PackDownloaderService.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pack", pack);
        intent.putExtra("item", bundle);
        // From API 26, services started while the app is in the background must use
        // startForegroundService.
        if (Build.VERSION.SDK_INT < 26) {
            context.startService(intent);
        } else {
            context.startForegroundService(intent);
        }
    }

    /**
     * Set by the dependency injection in onCreate.
     */
    public PackLoader packLoader;

    @Override
    protected void handleItem(Bundle bundle)
    {
        DownloadTask pack = (DownloadTask) bundle.getSerializable("pack");
        packLoader.load(pack);
    }

    @Override
    public void onCreate()
    {
        // Injection runs before super.onCreate, so packLoader is set before the base class's
        // setup.
        AppComponentProvider.getInstance().getAppComponent().packDownloaderComponent(new PackDownloaderModule(this)).inject(this);
        super.onCreate();
    }
}
