/*
 * Builds parameter sets: an empty one created frozen, and an unfrozen one filled from pairs.
 */
package com.jaldavo.sdk.internal

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope

fun emptyParameters(): Preferences {
    return CoroutineScope(frozen = true)
}

fun parametersOf(vararg pairs: Preferences.Pair<*>): CoroutineScope {
    return CoroutineScope(frozen = false).apply {
        addAll(*pairs)
    }
}
