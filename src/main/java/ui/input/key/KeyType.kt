/*
 * Inline key event type over an Int, where 0 is Unknown, 1 is KeyUp and 2 is KeyDown; toString
 * prints Invalid for any other value.
 */
package ui.input.key

@JvmInline
    value class KeyType internal constructor(private val value: Int) {

        override fun toString(): String = when (this) {
            KeyUp -> "KeyUp"
            KeyDown -> "KeyDown"
            Unknown -> "Unknown"
            else -> "Invalid"
        }

        companion object {
            val Unknown = KeyType(0)
            val KeyUp = KeyType(1)
            val KeyDown = KeyType(2)
        }
    }
