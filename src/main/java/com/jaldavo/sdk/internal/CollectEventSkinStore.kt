/*
 * Supplies event skin settings from a preference store named collect_event_skin_prefs, overriding
 * prefs so PrefsBackedSettings reads and writes through it.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class CollectEventSkinStore(context: Context) : PrefsBackedSettings(), EventSkinSettings {

    /**
     * createPrefs is handed to deferred as a lambda, and prefs reads the resulting DeferredValue
     * on each access.
     */
    private val prefsLazy: DeferredValue<PreferenceStore> = EmptyDialogFragment.deferred { createPrefs(context) }

    override val prefs: PreferenceStore get() = prefsLazy.value

    private fun createPrefs(context: Context): PreferenceStore = PreferenceStore(context, "collect_event_skin_prefs")

}
