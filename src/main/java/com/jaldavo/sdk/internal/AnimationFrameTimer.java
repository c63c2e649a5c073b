/*
 * Runs frame callbacks for the current thread on Choreographer frames. postCallback adds a
 * callback, with an optional delay, and requests a frame if the list was empty. On each frame,
 * FrameUpdater.update stamps lastFrameTime, calls doFrame2 to invoke the ready callbacks, and
 * requests another frame while the list is not empty. removeCallback only nulls a slot, and
 * cleanupRemoved compacts the list after each pass, so removals during a pass never shift indices.
 */
package com.jaldavo.sdk.internal;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

class AnimationFrameTimer {

    /**
     * getInstance creates one instance per thread on first use, so different threads never share
     * callbacks.
     */
    public static final ThreadLocal<AnimationFrameTimer> threadInstance = new ThreadLocal();
    private Scheduler scheduler;
    /**
     * Keyed by callback, this holds the absolute uptime in milliseconds that a delayed callback
     * waits for; callbacks with no entry run on every frame.
     */
    private final si4<FrameCallback, Long> delayedCallbacks = new si4();
    final ArrayList<FrameCallback> callbacks = new ArrayList();
    private final FrameUpdater frameUpdater = new FrameUpdater();
    long lastFrameTime = 0L;
    private boolean cleanupNeeded = false;

    /**
     * Walks backwards so that each removal leaves the earlier indices unchanged.
     */
    private void cleanupRemoved() {
        if (this.cleanupNeeded) {
            for(int n = this.callbacks.size() - 1; n >= 0; --n) {
                if (this.callbacks.get(n) == null) {
                    this.callbacks.remove(n);
                }
            }

            this.cleanupNeeded = false;
        }

    }

    public static AnimationFrameTimer getInstance() {
        if (threadInstance.get() == null) {
            threadInstance.set(new AnimationFrameTimer());
        }

        return (AnimationFrameTimer)threadInstance.get();
    }

    // A delayed callback becomes ready once its start time has passed.
    private boolean isReady(FrameCallback callback, long now) {
        Long startTime = (Long)this.delayedCallbacks.get(callback);
        if (startTime == null) {
            return true;
        } else if (startTime < now) {
            this.delayedCallbacks.remove(callback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The same callback is not added twice. Example: a delay of 100 at uptime 5000 stores 5100,
     * and the callback first runs on a frame where now exceeds 5100. A delay of zero or less
     * stores nothing and keeps any earlier start time.
     */
    public void postCallback(FrameCallback callback, long delay) {
        if (this.callbacks.size() == 0) {
            this.getScheduler().scheduleFrame();
        }

        if (!this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }

        if (delay > 0L) {
            this.delayedCallbacks.put(callback, SystemClock.uptimeMillis() + delay);
        }

    }

    /**
     * size() is read again on each pass, so a callback added during onFrame runs in the same
     * frame; nulled slots are skipped.
     */
    void doFrame2(long frameTime) {
        long now = SystemClock.uptimeMillis();

        for(int i = 0; i < this.callbacks.size(); ++i) {
            FrameCallback callback = (FrameCallback)this.callbacks.get(i);
            if (callback != null && this.isReady(callback, now)) {
                callback.onFrame(frameTime);
            }
        }

        this.cleanupRemoved();
    }

    Scheduler getScheduler() {
        if (this.scheduler == null) {
            // Created lazily; Choreographer.getInstance returns the calling thread's instance and
            // needs that thread to have a Looper.
            this.scheduler = new ChoreographerScheduler(this.frameUpdater);
        }

        return this.scheduler;
    }

    /**
     * The pending start time is dropped as well.
     */
    public void removeCallback(FrameCallback callback) {
        this.delayedCallbacks.remove(callback);
        int index = this.callbacks.indexOf(callback);
        if (index >= 0) {
            this.callbacks.set(index, null);
            this.cleanupNeeded = true;
        }

    }

    interface FrameCallback {
        boolean onFrame(long frameTime);
    }

    abstract static class Scheduler {
        final FrameUpdater updater;

        Scheduler(FrameUpdater updater) {
            this.updater = updater;
        }

        abstract void scheduleFrame();
    }

    private static class ChoreographerScheduler extends Scheduler {
        private final Choreographer choreographer = Choreographer.getInstance();
        private final android.view.Choreographer.FrameCallback frameCallback;

        ChoreographerScheduler(AnimationFrameTimer.FrameUpdater updater) {
            super(updater);
            this.frameCallback = new android.view.Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    ChoreographerScheduler.this.updater.update();
                }
            };
        }

        void scheduleFrame() {
            this.choreographer.postFrameCallback(this.frameCallback);
        }
    }

    class FrameUpdater {
        void update() {
            AnimationFrameTimer.this.lastFrameTime = SystemClock.uptimeMillis();
            AnimationFrameTimer.this.doFrame2(AnimationFrameTimer.this.lastFrameTime);
            if (AnimationFrameTimer.this.callbacks.size() > 0) {
                AnimationFrameTimer.this.getScheduler().scheduleFrame();
            }

        }
    }
}
