/*
 * A closeable scope that holds saved state handles keyed by string.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.SavedStateHandle

internal class ViewModelRegistry : CloseableScope() {
    val viewModels = mutableMapOf<String, SavedStateHandle>()
}
