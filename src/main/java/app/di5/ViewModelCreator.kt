/*
 * Contract for building a ViewModel of type T from a SavedStateHandle.
 */
package app.di5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface ViewModelCreator<T : ViewModel> {
    fun create(savedStateHandle: SavedStateHandle): T
}
