/*
 * Passes reads straight through to the delegate and wraps each updateData so the transformed
 * preferences are frozen inside the delegate's update before being stored and returned.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

internal class PreferencesDataStoreWrapper(
    private val delegate: DataStore<Preferences>
) : DataStore<Preferences> {
    
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        delegate.updateData {
            // If transform returns Preferences that are not MutablePreferences, the cast below
            // throws ClassCastException and the update fails.
            val prefs = transform(it)
            // The transform must return MutablePreferences; they are frozen before being returned
            (prefs as MutablePreferences).freeze()
            prefs
        }
    
    override val data: Flow<Preferences>
        get() = delegate.data
}
