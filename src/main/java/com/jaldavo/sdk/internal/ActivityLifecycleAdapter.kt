package com.jaldavo.sdk.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle

// Коллбеки  жизненного цикла activity
open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is empty, so a subclass overrides only the ones it needs instead of
     * implementing all of Application.ActivityLifecycleCallbacks.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No implementation
    }

    override fun onActivityStarted(activity: Activity) {
        // No implementation
    }

    override fun onActivityResumed(activity: Activity) {
        // No implementation
    }

    override fun onActivityPaused(activity: Activity) {
        // No implementation
    }

    override fun onActivityStopped(activity: Activity) {
        // No implementation
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No implementation
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No implementation
    }
}
