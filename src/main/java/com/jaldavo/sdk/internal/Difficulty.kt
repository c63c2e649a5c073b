/*
 * Three difficulty levels with integer codes 1 to 3; findByValue returns null for any other code.
 */
package com.jaldavo.sdk.internal

enum class Difficulty(val value: Int) {
    EASY(1),
    NORMAL(2),
    HARD(3)
    ;

    companion object {
        @JvmStatic
        fun findByValue(value: Int): Difficulty? {
            return entries.find { it.value == value }
        }
    }
}
