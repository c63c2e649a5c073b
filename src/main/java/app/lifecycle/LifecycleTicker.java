/*
 * Base for sources of foreground and background signals: subclasses call the notify methods, which
 * log and forward to the handler, and implement the manual entry points.
 */
package app.lifecycle;

import app.log.AppLog;

public abstract class LifecycleTicker {
    private final LifecycleEventHandler handler;

    protected LifecycleTicker(LifecycleEventHandler handler) {
        this.handler = handler;
    }

    void notifyAppBackground() {
        AppLog.d("LifecycleTkr", "App is in background");
        handler.onAppBackground();
    }

    void notifyAppForeground() {
        AppLog.d("LifecycleTkr", "App is in foreground");
        handler.onAppForeground();
    }

    public abstract void onManualAppForegroundAPI();

    public abstract void onManualAppBackgroundAPI();
}
