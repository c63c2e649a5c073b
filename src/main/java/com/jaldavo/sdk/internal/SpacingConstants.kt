/*
 * Spacing sizes are computed once through DensityUtils.dp when the object is first used, and only
 * the 1dp value is public.
 */
package com.jaldavo.sdk.internal

object SpacingConstants {

    private val spacing0dp = DensityUtils.dp(0f)
    val spacing1dp = DensityUtils.dp(1f)
    private val spacing3dp = DensityUtils.dp(3f)
    private val spacing6dp = DensityUtils.dp(6f)
    private val spacing8dp = DensityUtils.dp(8f)
    private val spacing12dp = DensityUtils.dp(12f)

}
