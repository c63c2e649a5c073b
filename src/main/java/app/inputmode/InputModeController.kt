/*
 * Exposes the current input mode and a request to change it, which returns a Boolean.
 */
package app.inputmode

interface InputModeController {
    val inputMode: InputMode
    fun requestInputMode(inputMode: InputMode): Boolean
}
