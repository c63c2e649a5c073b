/*
 * Runs a one-shot callback once a view has stayed visible, over at least a minimum fraction of its
 * area, for an unbroken stretch of time. start() registers the attach listener and, if the view is
 * already attached, hooks a pre-draw listener that calls performCheck() on every frame. The first
 * visible check notifies the listener and posts onDurationElapsed() through the view after the
 * duration. A later check that finds the view hidden cancels that task. The finished flag, the
 * pending task and the stored callback are shared across these methods, and stop() cancels the
 * timer and removes both listeners.
 */
package com.vallania.sdk.flow.components.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public final class ViewVisibilityTracker {

    public final View view;
    public final double minVisibleRate;
    public final long duration;
    public final RewardItemState listener;

    /**
     * Set on the first visible check and never cleared, so onViewVisible() fires at most once and
     * later checks only start or cancel the timer.
     */
    public boolean hasBeenVisible  = false;
    /**
     * Set only when the visibility rule has been met. After that, performCheck, start, bindPreDraw
     * and startDurationTask return at once, and setFinishCallback runs any new callback
     * immediately.
     */
    public boolean finished        = false;

    /**
     * Pending completion callback, copied to a local and nulled before it runs, so it cannot run a
     * second time.
     */
    public Runnable callback;

    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public BraneDorView attachListener;

    /**
     * Non-null while a delayed onDurationElapsed() is posted, which lets startDurationTask avoid
     * posting a second one and lets cancelDurationTask remove the exact instance.
     */
    public Runnable durationTask;

    public ViewVisibilityTracker(View view, double minVisibleRate, long duration, RewardItemState listener) {
        this.view           = view;
        // Rates above 1.0 are capped because the visible fraction can never exceed 1. Zero or
        // negative rates are kept, and isViewVisible treats them as turning the area check off.
        this.minVisibleRate = minVisibleRate > 1.0 ? 1.0 : minVisibleRate;
        // A negative duration becomes 0, which makes performCheck finish on the first visible
        // frame.
        this.duration       = duration < 0 ? 0 : duration;
        this.listener       = listener;

        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [ViewVisibilityTracker] minVisibleRate = " + this.minVisibleRate + "   duration = " + this.duration);

        // Listeners are only created here; nothing is registered with the view until start().
        initListeners();
    }

    public final void setFinishCallback(Runnable callback) {
        // A null callback is ignored and does not clear a callback already stored.
        if (callback == null) { return; }
        try {
            // 已经达到完成条件，只是瞬时触发，则立即执行回调
            if (finished) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ViewVisibilityTracker] onStayVisibleFinished - already finished, run now");
                callback.run();
                return;
            }

            // 可见性未达成或持续时间未达成，将回调保存起来等待
            this.callback = callback;

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [ViewVisibilityTracker] onStayVisibleFinished - wait for duration");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] onStayVisibleFinished, Exception = ", e));
        }
    }

    public final void initListeners() {
        // Returning true lets the draw pass proceed; the listener only uses each frame as a
        // trigger to re-run performCheck().
        preDrawListener = () -> { performCheck(); return true; };
        attachListener  = new BraneDorView(this);
    }

    public final boolean isViewVisible() {
        try {
            if (view == null) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ViewVisibilityTracker] isViewVisible = false, reason = view is null");
                return false;
            }

            // isShown is false if this view or any ancestor is not VISIBLE.
            if (!view.isShown()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ViewVisibilityTracker] isViewVisible = false, reason = not shown");
                return false;
            }

            if (!view.isAttachedToWindow()) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ViewVisibilityTracker] isViewVisible = false, reason = not attached");
                return false;
            }

            // 如果阈值配置 <= 0，表示不需要检查面积，只要可见即可
            if (minVisibleRate <= 0) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                        "    >> [ViewVisibilityTracker] isViewVisible - area check disabled, return true");
                return true;
            }

            // Worked case: a 200x100 view whose on-screen rect is 200x50 gives 10000 / 20000 =
            // 0.5. That passes a 0.5 threshold and fails a 0.6 one.
            Rect visibleRect = new Rect();
            boolean isVisible = view.getGlobalVisibleRect(visibleRect);
            if (!isVisible) return false;

            // Sides are widened to long before multiplying so that large views cannot overflow
            // int.
            long visibleArea = (long) visibleRect.width() * visibleRect.height();
            long totalArea   = (long) view.getWidth() * view.getHeight();
            // A zero-sized view would divide by zero, so it counts as not visible.
            if (totalArea <= 0) return false;

            double visibleRate = visibleArea * 1.0 / totalArea;
            isVisible = visibleRate >= minVisibleRate;

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [ViewVisibilityTracker] isViewVisible, visibleRate = " + visibleRate + "   isVisible = " + isVisible);
            return isVisible;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] isViewVisible, Exception = ", e));
            return false;
        }
    }

    /**
     * duration 到达后的处理函数，仍然可见时执行 callback
     */
    public final void onDurationElapsed() {
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] duration task executed");

        // Cleared first so that a later performCheck can post a fresh task if this run finds the
        // view hidden.
        durationTask = null;

        if (finished) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] duration task skipped, already finished");
            return;
        }

        // Visibility is rechecked at the deadline rather than trusted from the last frame. If the
        // view is hidden now, nothing is rescheduled here, and the next visible frame starts a
        // full new wait.
        boolean attachedToWindow = view.isAttachedToWindow();
        if (attachedToWindow && isViewVisible()) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] duration task completed");
            finished = true;

            Runnable c = callback;
            callback = null;
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    >> [ViewVisibilityTracker] stayVisibleFinished, hasCallback = " + (c != null));

            // 如果回调不为空，立即执行
            if (c != null) {
                c.run();
            }

            // Called after the callback has run, with finished already true, so stop leaves the
            // callback field alone.
            stop("duration completed");
        } else {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] duration task skipped, not visible");
        }
    }

    public final void performCheck() {
        try {
            if (finished) { return; }

            boolean visible = isViewVisible();
            // Starting is a no-op while a task is pending, so steady visibility does not reset the
            // countdown, but any hidden frame cancels it. For example, with a 1000 ms duration,
            // 600 ms visible, then hidden, then visible again needs another full 1000 ms.
            if (hasBeenVisible) {
                if (visible) {
                    startDurationTask();
                } else {
                    cancelDurationTask("not visible");
                }
                return;
            }

            if (visible) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] performCheck - ViewVisible");
                hasBeenVisible = true;
                if (listener != null) { listener.onViewVisible(); }

                // 达到可见要求立即执行回调
                if (duration <= 0) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            "    >> [ViewVisibilityTracker] duration <= 0, skip duration check");

                    finished = true;
                    Runnable c = callback;
                    callback = null;
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                            "    >> [ViewVisibilityTracker] stayVisibleFinished, hasCallback = " + (c != null));
                    // 如果回调不为空，立即执行
                    if (c != null) { c.run(); }

                    stop("duration <= 0");
                    return;
                }

                startDurationTask();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] performCheck, Exception = ", e));
        }
    }

    /**
     * start checking visibility
     */
    public final void start() {
        try {
            if (finished) { return; }

            view.addOnAttachStateChangeListener(attachListener);

            // 初始在 attach 时没有绑定，需要手动绑定一下
            if (view.isAttachedToWindow()) { bindPreDraw(); }

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] start");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] start, Exception = ", e));
        }
    }

    public final void startDurationTask() {
        // Prevents posting after completion and prevents a second delayed task from stacking on a
        // pending one.
        if (finished || durationTask != null) return;
        durationTask = this::onDurationElapsed;
        // View.postDelayed queues the task on the UI thread after duration milliseconds.
        view.postDelayed(durationTask, duration);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [ViewVisibilityTracker] startDurationTask, duration = " + duration);
    }

    public final void cancelDurationTask(String reason) {
        if (durationTask == null) return;
        // removeCallbacks only matches the same Runnable instance that was posted, which is why
        // the method reference is kept in durationTask.
        view.removeCallbacks(durationTask);
        durationTask = null;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                "    >> [ViewVisibilityTracker] cancelDurationTask, reason = ".concat(reason));
    }

    public final void bindPreDraw() {
        try {
            if (finished) { return; }

            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                // Removing before adding keeps a single registration when bindPreDraw runs more
                // than once, so performCheck is not called twice per frame.
                vto.removeOnPreDrawListener(preDrawListener);
                vto.addOnPreDrawListener(preDrawListener);
            }
            // Checks immediately rather than waiting for the next frame, and runs even when the
            // observer is no longer alive.
            performCheck();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] bindPreDraw, Exception = ", e));
        }
    }

    public final void unbindPreDraw() {
        try {
            ViewTreeObserver vto = view.getViewTreeObserver();
            if (vto.isAlive()) {
                vto.removeOnPreDrawListener(preDrawListener);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] unbindPreDraw, Exception = ", e));
        }
    }

    public final void stop(String reason) {
        try {
            // 如果已有执行中的定时任务，取消任务
            cancelDurationTask(reason);

            // 未执行的回调，置空
            if (!finished) {
                callback = null;
            }

            unbindPreDraw();
            view.removeOnAttachStateChangeListener(attachListener);

            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ViewVisibilityTracker] stop, reason = ".concat(reason));
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ViewVisibilityTracker] stop, Exception = ", e));
        }
    }
}
