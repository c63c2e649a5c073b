/*
 * Maps three difficulty tiers to the integer codes 1 to 3.
 */
package com.rentania.mpuzzle.android.missions

enum class Difficulty(val value: Int) {
    EASY(1),
    NORMAL(2),
    HARD(3);

    companion object {
        @JvmStatic
        fun getByValue(value: Int): Difficulty? {
            // Linear scan over values(); any code other than 1, 2 or 3, such as 0 or 4, returns
            // null.
            for (difficulty in values()) {
                if (difficulty.value == value) {
                    return difficulty
                }
            }
            return null
        }
    }
}
