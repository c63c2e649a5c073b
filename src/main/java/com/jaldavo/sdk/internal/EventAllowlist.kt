/*
 * Keeps a process-wide set of event names read from app settings and answers whether a given name
 * is allowed. load() must run first: until it finds a non-empty set, isEventAllowed returns false
 * for every name. Each method checks CrashShield first and reports any thrown error to it,
 * returning early or false instead of propagating.
 */
package com.jaldavo.sdk.internal

object EventAllowlist {
    private var eventNames: MutableSet<String> = HashSet()
    private var enabled = false
    @JvmStatic
    fun load() {
        if (CrashShield.isObjectCrashing(EventAllowlist::class.java)) {
            return
        }
        try {
            fetchEventNames()
            // The allowlist turns on only for a non-empty set, and nothing here turns it off
            // again.
            if (eventNames.isNullOrEmpty() != true) {
                enabled = true
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventAllowlist::class.java)
        }
    }

    @JvmStatic
    fun isEventAllowed(
        eventName: String
    ): Boolean {
        if (CrashShield.isObjectCrashing(EventAllowlist::class.java)) {
            return false
        }
        try {
            return if (!enabled) false else eventNames.contains(eventName)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, EventAllowlist::class.java)
        }
        // Reached only after an error was caught and reported.
        return false
    }

    /**
     * Loads the event names from the fetched app settings.
     */
    private fun fetchEventNames() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val applicationId: String = SdkRuntime.getApplicationId()
            val settings = com.facebook.internal.z.u(applicationId, false)
            if (null != settings) {
                val eventNamesString = com.facebook.internal.e0.m(settings.c())
                if (null != eventNamesString) {
                    // The set is replaced only by a non-null result; otherwise the previous set
                    // stays, which starts out empty.
                    eventNames = eventNamesString
                }
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }
}
