/*
 * Holds the current input type in Compose mutable state, built from a raw int. getOrdinal reports
 * that type's raw value, so reads are observed by Compose.
 */
package com.jaldavo.sdk.internal

class InputModeState(
    initialInputMode: Int,
    private val onRequestInputModeChange: (InputType) -> Boolean,
) : Ranked {
    private val inputModeState = mutableStateOf(InputType.fromValue(initialInputMode))

    /**
     * Converts the raw int through fromValue, so callers pass the same encoding as
     * initialInputMode.
     */
    fun setInputMode(value: Int) {
        inputModeState.value = InputType.fromValue(value)
    }

    override fun getOrdinal(): Int = inputModeState.value.value
}
