package com.jaldavo.sdk.internal

/**
 * Supplies edge paddings. Left and right depend on the layout direction, while top and bottom do
 * not.
 */
interface Paddings {
    fun calculateTopPadding(): Float
    fun calculateLeftPadding(layoutDirection: UiLayoutDirection): Float
    fun calculateRightPadding(layoutDirection: UiLayoutDirection): Float
    fun calculateBottomPadding(): Float
}
