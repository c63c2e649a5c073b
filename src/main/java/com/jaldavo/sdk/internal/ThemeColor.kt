/*
 * Lists the three theme colors a caller can choose from.
 */
package com.jaldavo.sdk.internal

enum class ThemeColor {
    BLUE,
    YELLOW,
    RED
}
