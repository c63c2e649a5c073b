/*
 * Tracks which Activity is current and forwards every Application activity callback to registered
 * listeners. It adds a transition callback when the current Activity changes. register hooks
 * lifecycleCallbacks into the Application, and each callback updates the weakly held
 * currentActivity before fanning out through notifyListeners. Listeners receive events only
 * between register and unregister, and unregister also drops all listeners.
 */
package io.oblatec.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.oblatec.internal.logging.SdkLoggerImpl
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Manager for tracking Activity lifecycle and current Activity.
 * Registers listener to Application and notifies subscribers of lifecycle events and transitions.
 */
internal class ActivityLifecycleManager {
    /**
     * A copy-on-write list lets listeners be added or removed while notifyListeners iterates,
     * without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<ActivityLifecycleListener>()
    /**
     * Held weakly so a finished Activity can still be garbage collected; get() may return null.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var isRegistered = false
    private var registeredApplication: WeakReference<Application>? = null

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // A newly created Activity always becomes current; if A was current and B is created,
            // listeners get onActivityTransition(A, B) before onActivityCreated(B).
            val previousActivity = currentActivity?.get()
            currentActivity = WeakReference(activity)
            
            if (previousActivity != null && previousActivity != activity) {
                SdkLoggerImpl.d("ActivityLifecycleManager: transition ${previousActivity::class.java.simpleName} -> ${activity::class.java.simpleName}")
                notifyListeners { it.onActivityTransition(previousActivity, activity) }
            }

            notifyListeners { it.onActivityCreated(activity, savedInstanceState) }
        }

        override fun onActivityStarted(activity: Activity) {
            notifyListeners { it.onActivityStarted(activity) }
        }

        override fun onActivityResumed(activity: Activity) {
            // Only a different, still reachable previous Activity moves currentActivity here; when
            // it is null, this callback does not record the resumed Activity.
            val previousActivity = currentActivity?.get()
            if (previousActivity != null && previousActivity != activity) {
                currentActivity = WeakReference(activity)
                SdkLoggerImpl.d("ActivityLifecycleManager: transition (resume) ${previousActivity::class.java.simpleName} -> ${activity::class.java.simpleName}")
                notifyListeners { it.onActivityTransition(previousActivity, activity) }
            }
            notifyListeners { it.onActivityResumed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            // Fills in currentActivity when it was never set or was cleared or collected, without
            // reporting a transition.
            if (currentActivity?.get() == null) {
                currentActivity = WeakReference(activity)
            }
            notifyListeners { it.onActivityPaused(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            notifyListeners { it.onActivityStopped(activity) }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            notifyListeners { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Clears the value only if the destroyed Activity is the current one, so destroying a
            // background Activity leaves the current one in place.
            if (currentActivity?.get() == activity) {
                currentActivity = null
            }
            notifyListeners { it.onActivityDestroyed(activity) }
        }
    }

    /**
     * Each listener runs in its own try block, so an Exception from one is logged and the others
     * are still notified.
     */
    fun notifyListeners(action: (ActivityLifecycleListener) -> Unit) {
        listeners.forEach { listener ->
            try {
                action(listener)
            } catch (e: Exception) {
                SdkLoggerImpl.e("ActivityLifecycleManager: error notifying listener", e)
            }
        }
    }

    /**
     * Add a listener to receive lifecycle events.
     */
    fun addListener(listener: ActivityLifecycleListener) {
        // Adding the same listener twice is ignored, so it never receives an event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Remove a listener.
     */
    fun removeListener(listener: ActivityLifecycleListener) {
        listeners.remove(listener)
    }

    /**
     * Register this manager to the Application.
     * Must be called before any listeners can receive events.
     *
     * @param application The Application instance.
     * @param currentActivity Optional current Activity to initialize the manager.
     */
    fun register(application: Application, currentActivity: Activity? = null) {
        // A second register is logged and ignored, including its currentActivity argument.
        if (isRegistered) {
            SdkLoggerImpl.w("ActivityLifecycleManager already registered")
            return
        }

        registeredApplication = WeakReference(application)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        isRegistered = true

        if (currentActivity != null) {
            this.currentActivity = WeakReference(currentActivity)
        }

        SdkLoggerImpl.i("ActivityLifecycleManager registered")
    }

    fun unregister() {
        if (!isRegistered) {
            return
        }

        registeredApplication?.get()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)

        isRegistered = false
        listeners.clear()
        currentActivity = null
        registeredApplication = null
        SdkLoggerImpl.i("ActivityLifecycleManager unregistered")
    }

}
