/*
 * Declares a handler that runs a DirectionCheck block for a given Direction and returns a nullable
 * result. Direction wraps an Int behind a private constructor, so the six companion values,
 * wrapping 1 to 6, are the only instances outside code can obtain.
 */
package com.jaldavo.sdk.internal

internal interface GestureHandler2 {

    fun <T> withDirection(direction: Direction, block: DirectionCheck.() -> T): T?

    @JvmInline
    @InlineValue
    value class Direction private constructor(val value: Int) {
        companion object {
            private val DIRECTION_1 = Direction(1)
            private val DIRECTION_2 = Direction(2)
            private val DIRECTION_3 = Direction(3)
            private val DIRECTION_4 = Direction(4)
            private val DIRECTION_5 = Direction(5)
            private val DIRECTION_6 = Direction(6)

            val direction1: Direction get() = DIRECTION_1
            val direction2: Direction get() = DIRECTION_2
            val direction3: Direction get() = DIRECTION_3
            val direction4: Direction get() = DIRECTION_4
            val direction5: Direction get() = DIRECTION_5
            val direction6: Direction get() = DIRECTION_6
        }
    }

    interface DirectionCheck {
        fun check(): Boolean
    }
}
