/*
 * Inline value class that wraps an Int code for a keyboard action. The constructor is private, so
 * outside code only gets the companion constants. toString maps a code back to its constant's
 * name, and any other code prints Invalid.
 */
package com.jaldavo.sdk.internal

@InlineValue
@JvmInline
value class ImeAction private constructor(private val value: Int) {

    companion object {
        val Default = ImeAction(1)

        val Done = ImeAction(7)

        val Go = ImeAction(2)

        val None = ImeAction(0)

        val Next = ImeAction(6)

        val Previous = ImeAction(5)

        val Search = ImeAction(3)

        val Send = ImeAction(4)
        /**
         * Private -1 sentinel, which toString still prints as Unspecified.
         */
        private val Unspecified = ImeAction(-1)
    }

    override fun toString(): String {
        return when (value) {
            Unspecified.value -> "Unspecified"
            Default.value -> "Default"
            None.value -> "None"
            Go.value -> "Go"
            Search.value -> "Search"
            Send.value -> "Send"
            Previous.value -> "Previous"
            Next.value -> "Next"
            Done.value -> "Done"
            else -> "Invalid"
        }
    }
}
