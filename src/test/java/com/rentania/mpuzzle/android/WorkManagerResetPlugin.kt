package com.rentania.mpuzzle.android

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates MPApplication anew for each test in one JVM, but WorkManager keeps its
 * instance in static fields, so the next MPApplication.onCreate's WorkManager.initialize throws.
 * A device starts the application once per process: clear them before each test's application.
 */
class WorkManagerResetPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl", true, Thread.currentThread().contextClassLoader)
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            impl.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}
