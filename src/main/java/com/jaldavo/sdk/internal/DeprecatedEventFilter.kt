/*
 * Removes deprecated analytics events and deprecated event parameters, using rules parsed from a
 * settings JSON string. enable() switches filtering on and loads the rules; until it has run, both
 * filter methods return without touching their input. Each top-level JSON key is an event name:
 * entries flagged is_deprecated_event mark the whole event for removal, and other entries list
 * parameters to strip. Every entry point first consults CrashShield and hands any throwable to it
 * rather than propagating it.
 */
package com.jaldavo.sdk.internal

import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * Set before loading, so filtering stays on even when the load finds no settings.
     */
    private var enabled = false

    /**
     * Per-event parameter rules, cleared and rebuilt on every load.
     */
    private val deprecatedEventRules = mutableListOf<DeprecatedEventRule>()

    /**
     * Event names that filterDeprecatedEvents drops entirely.
     */
    private val deprecatedEventNames: MutableSet<String> = mutableSetOf()

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadDeprecatedConfig()
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @Synchronized
    private fun loadDeprecatedConfig() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val appId = S51.m()
            val settings = com.facebook.internal.z.u(appId, false) ?: return
            val jsonString = settings.s()
            if (jsonString.isNullOrEmpty()) {
                return
            }
            val jsonObject = JSONObject(jsonString)

            deprecatedEventRules.clear()
            val appEventsObject = jsonObject

            for (keyStr in appEventsObject.keys()) {
                // getJSONObject throws on a non-object value; the Exception handler then ends the
                // loop, keeping only the rules added before that key.
                val eventObject = appEventsObject.getJSONObject(keyStr) ?: continue
                if (eventObject.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(keyStr)
                } else {
                    val deprecatedParams = eventObject.optJSONArray("deprecated_param")
                    // An event without a deprecated_param array still gets a rule, but its empty
                    // list removes nothing.
                    val rule = DeprecatedEventRule(keyStr, ArrayList())
                    if (deprecatedParams != null) {
                        rule.deprecateParams = com.facebook.internal.Utility.convertJSONArrayToList(deprecatedParams)
                    }
                    deprecatedEventRules.add(rule)
                }
            }
        } catch (e: Exception) {
            // A malformed settings payload leaves the filter without new rules.
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    @JvmStatic
    fun filterDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Keys are snapshotted so removals don't disturb iteration; for example, parameters
            // {a, b, c} with a matching rule listing [b] end as {a, c}.
            val underlyingParamsSet: List<String> = ArrayList(parameters.keys)
            // Iterates over a copy of the rule list rather than the live list.
            for (rule in ArrayList(deprecatedEventRules)) {
                if (rule.eventName != eventName) {
                    continue
                }
                for (param in underlyingParamsSet) {
                    if (rule.deprecateParams.contains(param)) {
                        parameters.remove(param)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<com.facebook.appevents.d>) {
        if (CrashShield.isObjectCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Uses iterator removal so matching events are dropped from the caller's list in
            // place.
            val iter = events.iterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (deprecatedEventNames.contains(event.j())) {
                    iter.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, DeprecatedEventFilter::class.java)
        }
    }

    class DeprecatedEventRule(
        val eventName: String,
        var deprecateParams: List<String>
    )
}
