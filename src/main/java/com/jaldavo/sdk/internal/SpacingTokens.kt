/*
 * Fixed dp sizes. Only paddingMedium, borderWidth and iconSize are visible outside the object, and
 * each is 4.dp.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.dp

internal object SpacingTokens {
    private val zero = 0.dp
    private val paddingXSmall = 3.dp
    private val paddingSmall = 4.dp
    val paddingMedium = 4.dp
    private val spacing10 = 10.dp
    private val size20 = 20.dp
    private val size40 = 40.dp
    val borderWidth = 4.dp
    val iconSize = 4.dp
    private val gap = 4.dp

}
