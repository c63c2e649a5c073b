/*
 * Posts one delayed callback on a main-looper Handler; the callback notifies a
 * RefreshTriggerListener, or logs when the listener is null. restartWithDelay() cancels anything
 * pending before scheduling. release() cancels, then drops the handler, after which scheduling
 * does nothing.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * 定时触发控制器。
 * <p>
 * 在主线程上延迟调度一次任务，到期时调用 {@link RefreshTriggerListener#onRefreshTriggered()} 通知触发刷新，
 * 并提供取消与释放方法。
 */
public class RefreshTriggerHandler {

    // 构造函数

    public RefreshTriggerHandler(RefreshTriggerListener refreshTriggerListener) {
        this.refreshTriggerListener = refreshTriggerListener;
    }

    // 常量

    private static final String TAG = "vI3";

    // 实例字段

    private RefreshTriggerListener refreshTriggerListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (refreshTriggerListener == null) {
                SdkLogger.d(TAG, "Failed to notify refreshTriggerListener. refreshTriggerListener instance is null");
            } else {
                refreshTriggerListener.onRefreshTriggered();
                // refreshPending is set only after a listener has been notified; release() clears
                // it.
                refreshPending = true;
            }
        }
    };

    private boolean refreshPending;

    /**
     * 安排延迟任务（无循环）
     */
    private void scheduleRefresh(long delayMillis) {
        if (handler != null) {
            handler.postDelayed(refreshRunnable, delayMillis);
        }
    }

    public void cancelPending() {
        if (handler != null) {
            // A null token removes every callback and message queued on this handler, which only
            // this object posts to.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void release() {
        cancelPending();
        handler = null;
        refreshPending = false;
    }

    public void restartWithDelay(int delayMillis) {
        cancelPending();
        // A delay of 0 or less only cancels, so restartWithDelay(0) leaves nothing scheduled.
        if (delayMillis > 0) {
            scheduleRefresh(delayMillis);
        }
    }
}
