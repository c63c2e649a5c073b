/*
 * Defines the composition local whose default comes from createDefaultSpacing, which returns
 * DebugRippleTheme, plus three ripple alpha sets.
 */
package com.jaldavo.sdk.internal

private val defaultSpacingProvider = createComputedState { createDefaultSpacing() }

val LocalSpacingProvider: ProvidableCompositionLocal<ContentColorProvider>
    get() = defaultSpacingProvider

/**
 * Every alpha here is double SmallSpacing's; CompactSpacing differs from SmallSpacing only in
 * pressed alpha, 0.1 versus 0.12.
 */
val LargeSpacing: RippleAlpha = RippleAlpha(draggedAlpha = 0.16f, focusedAlpha = 0.24f, hoveredAlpha = 0.08f, pressedAlpha = 0.24f)
val SmallSpacing: RippleAlpha = RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.12f)
val CompactSpacing: RippleAlpha = RippleAlpha(draggedAlpha = 0.08f, focusedAlpha = 0.12f, hoveredAlpha = 0.04f, pressedAlpha = 0.1f)

private fun createDefaultSpacing(): ContentColorProvider {
    return DebugRippleTheme
}
