/*
 * Base for started services, not bound ones, that load items: each start intent's "item" bundle is
 * passed to the subclass through loadItem. onCreate starts a HandlerThread named after the
 * concrete class, and onDestroy stops it.
 */
package com.rentania.mpuzzle.android.market.downloader.base;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.annotation.Nullable;

public abstract class BaseLoadService extends Service {

    private HandlerThread handlerThread;
    private Handler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String name = getClass().getSimpleName();
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        // The handler posts work to the background looper, not to the main thread.
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A start whose intent is null or has no "item" bundle is ignored.
            Bundle extras = intent.getBundleExtra("item");
            if (extras != null) {
                // onStartCommand runs on the main thread, so loadItem is called there.
                loadItem(extras);
            }
        }
        // If the process is killed, the system does not restart the service to redeliver this
        // intent.
        return Service.START_NOT_STICKY;
    }

    protected abstract void loadItem(Bundle bundle);

}
