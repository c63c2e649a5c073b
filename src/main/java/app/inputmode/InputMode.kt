/*
 * Wraps an Int as an inline input mode, where Touch is 1 and Keyboard is 2.
 */
package app.inputmode

@JvmInline
value class InputMode(private val value: Int) {
    /**
     * Any other wrapped Int, such as InputMode(3), prints "Error".
     */
    override fun toString(): String = when (value) {
        Touch.value -> "Touch"
        Keyboard.value -> "Keyboard"
        else -> "Error"
    }

    companion object {
        val Touch = InputMode(value = 1)
        val Keyboard = InputMode(value = 2)
    }
}
