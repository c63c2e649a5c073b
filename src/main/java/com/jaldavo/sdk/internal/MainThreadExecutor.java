/*
 * HandlerExecutor whose handler posts to the main looper; all instances share one static Handler.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor extends HandlerExecutor {
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected Handler getHandler() {
        return mainHandler;
    }

}
