/*
 * Starts the skin download: startDownload starts the service with an empty bundle under "item",
 * and handleItem ignores that bundle and calls skinLoader.load(null). skinLoader is injected in
 * onCreate before the base class's setup runs.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.di.AppComponentProvider;
import app.core.di.skin.SkinDownloaderModule;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadService;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;

import javax.inject.Inject;

public class SkinDownloaderService extends BaseLoadService
{
    public static void startDownload()
    {
        Context context = AppContext.getInstance().getAppContext();
        Intent intent = new Intent(context, SkinDownloaderService.class);
        Bundle bundle = new Bundle();
        // The bundle carries no data; handleItem does not read it.
        intent.putExtra("item", bundle);
        try
        {
            context.startService(intent);
        }
        catch (IllegalStateException e)
        {
            // Android can refuse to start a service while the app is in the background. The
            // exception is logged and not rethrown, so the caller carries on without a download.
            CrashLogger.logException(e);
        }
    }

    @Inject
    SkinLoader skinLoader;

    @Override
    protected void handleItem(Bundle bundle)
    {
        skinLoader.load(null);
    }

    @Override
    public void onCreate()
    {
        AppComponentProvider.getInstance().getAppComponent().skinDownloaderComponent(new SkinDownloaderModule(this)).inject(this);
        super.onCreate();
    }
}
