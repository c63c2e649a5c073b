/*
 * A functional interface, usable as a lambda, that builds a CloseableScope view model from a
 * SavedStateHandle.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.SavedStateHandle

internal fun interface ViewModelCreator<VM : CloseableScope> {
    fun create(savedStateHandle: SavedStateHandle): VM
}
