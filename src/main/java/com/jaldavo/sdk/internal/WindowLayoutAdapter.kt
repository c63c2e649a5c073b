/*
 * Bridges a WindowLayoutComponent to per-callback layout updates, registering at most one
 * component listener per activity however many callbacks watch it. launchPurchase attaches a
 * callback to its activity's shared ActivityLayoutListener, creating and registering one on first
 * use. queryPurchases detaches the callback and unregisters the listener once its last callback is
 * gone. Two maps, kept in step under one lock, map activity to listener and callback to activity;
 * the second lets removal work from the callback alone.
 */
package com.jaldavo.sdk.internal

import android.annotation.SuppressLint
import android.app.Activity
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.extensions.layout.WindowLayoutInfo
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import java.util.function.Consumer
import kotlin.concurrent.withLock

class WindowLayoutAdapter(private val component: WindowLayoutComponent) : PurchaseLauncher {

    private val lock = ReentrantLock()
    private val listenersByActivity = mutableMapOf<Activity, ActivityLayoutListener>()
    private val activityByCallback = mutableMapOf<LayoutCallback<WindowLayoutInfo2>, Activity>()

    override fun launchPurchase(
        activity: Activity,
        executor: Executor,
        callback: LayoutCallback<WindowLayoutInfo2>
    ) {
        lock.withLock {
            // An existing listener takes the callback directly and replays the last layout at
            // once, so the new callback does not wait for the next change.
            val listeners = listenersByActivity[activity]?.apply {
                addListener(callback)
                activityByCallback[callback] = activity
            }
            // For the first callback on an activity, the callback is added before the listener is
            // registered with the component, so the first update reaches it.
            if (listeners == null) {
                val newListener = ActivityLayoutListener(activity)
                listenersByActivity[activity] = newListener
                activityByCallback[callback] = activity
                newListener.addListener(callback)
                component.addWindowLayoutInfoListener(activity, newListener)
            }
        }
    }

    override fun queryPurchases(callback: LayoutCallback<WindowLayoutInfo2>) {
        lock.withLock {
            // An unknown callback is ignored, so removing it twice has no effect.
            val activity = activityByCallback[callback] ?: return
            val listener = listenersByActivity[activity] ?: return
            listener.removeListener(callback)
            activityByCallback.remove(callback)
            // Once the last callback is gone, the listener is unregistered and its map entry
            // dropped, so a later launchPurchase registers afresh.
            if (listener.isEmpty()) {
                component.removeWindowLayoutInfoListener(listener)
                listenersByActivity.remove(activity)
            }
        }
    }

    @SuppressLint("NewApi")
    private class ActivityLayoutListener(private val activity: Activity) :
        Consumer<WindowLayoutInfo> {

        private val lock = ReentrantLock()
        private val listeners = mutableSetOf<LayoutCallback<WindowLayoutInfo2>>()

        private var lastInfo: WindowLayoutInfo2? = null

        /**
         * Converts the raw info through WindowLayoutMapper, caches the result for callbacks added
         * later and delivers it to every callback while holding the lock.
         */
        override fun accept(value: WindowLayoutInfo) {
            lock.withLock {
                val newInfo =
                    WindowLayoutMapper.computeLayoutInfo(activity, value)
                lastInfo = newInfo
                listeners.forEach { it.accept(lastInfo) }
            }
        }

        fun addListener(listener: LayoutCallback<WindowLayoutInfo2>) {
            lock.withLock {
                lastInfo?.let { listener.accept(it) }
                listeners.add(listener)
            }
        }

        /**
         * Called only under the adapter's lock, right after a removal.
         */
        fun isEmpty(): Boolean = listeners.isEmpty()

        fun removeListener(listener: LayoutCallback<WindowLayoutInfo2>) {
            lock.withLock { listeners.remove(listener) }
        }
    }
}
