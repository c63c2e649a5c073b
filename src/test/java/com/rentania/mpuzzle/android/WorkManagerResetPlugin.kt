package com.rentania.mpuzzle.android

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates MPApplication anew for each test in one JVM, but WorkManager keeps its
 * instance in static fields, so the next MPApplication.onCreate's WorkManager.initialize throws.
 * A device starts the application once per process: clear them before each test's application.
 * GamePreferences keeps its instance so too, holding the first test's preferences: a pattern one
 * test chose in the difficulty dialog stood chosen in the next test's (a fresh install's) dialog.
 */
class WorkManagerResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl", true, Thread.currentThread().contextClassLoader)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        Class.forName("com.rentania.utils.GamePreferences", true, Thread.currentThread().contextClassLoader)
            .getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
