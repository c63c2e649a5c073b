/*
 * Holds UI state for a container. Visibility lives in a mutable state read back through isVisible.
 * setCoinBalance writes to the shared StateHolderDefaults.coinBalanceState, so it reaches every
 * reader of that state and not just this instance.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class ContainerSizeState : StateHolderProvider {

    private var initContainerSizeCallback: (() -> IntSize)? = null

    private val visibleState = createMutableState(initialValue = false)
    private var sizeState: MutableState<IntSize>? = null

    override val isVisible: Boolean get() = visibleState.value

    fun setCoinBalance(balance: Int) {
        StateHolderDefaults.coinBalanceState.value = CoinBalance(balance)
    }

    fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    /**
     * The callback is stored only while sizeState is null. Once a size state exists, later calls
     * are ignored.
     */
    fun setOnInitializeContainerSize(onInitializeContainerSize: (() -> IntSize)?) {
        if (sizeState == null) {
            initContainerSizeCallback = onInitializeContainerSize
        }
    }
}
