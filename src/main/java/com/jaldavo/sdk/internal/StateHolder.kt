package com.jaldavo.sdk.internal

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex

/**
 * Holds a nullable observable state value together with a mutex.
 */
class StateHolder {
    private val state = mutableStateOf<HeldState?>(null)
    private val lock = Mutex()

    /**
     * Reading this inside composition subscribes the reader to later changes of the state.
     */
    val current: HeldState?
        get() = state.value
}
