/*
 * Backs InputModeController with Compose state, so readers of inputMode see updates; change
 * requests only reach the callback, and the state changes only through setInputMode.
 */
package app.inputmode

import androidx.compose.runtime.mutableStateOf

internal class MutableInputMode(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean,
) : InputModeController {
    private val inputModeState = mutableStateOf(initialInputMode)

    override val inputMode: InputMode get() = inputModeState.value
    /**
     * Leaves the state untouched, and returns whatever the callback returns.
     */
    override fun requestInputMode(inputMode: InputMode): Boolean =
        onRequestInputModeChange(inputMode)

    fun setInputMode(inputMode: InputMode) {
        inputModeState.value = inputMode
    }
}
