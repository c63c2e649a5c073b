/*
 * Exposes one Preferences DataStore named YearReviewDataStore through a Context extension
 * property. The preferencesDataStore delegate keeps a single instance per process, so every caller
 * reaches the same store whichever Context it passes.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.properties.ReadOnlyProperty

private val yearReviewDataStoreDelegate: ReadOnlyProperty<Context, DataStore<Preferences>> = preferencesDataStore(name = "YearReviewDataStore")

private val Context.yearReviewDataStore: DataStore<Preferences> by yearReviewDataStoreDelegate

fun yearReviewDataStoreOf(context: Context): DataStore<Preferences> {
    return context.yearReviewDataStore
}
