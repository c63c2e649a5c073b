package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.input.pointer.PointerType

/**
 * Check if [this] event is a "newly" pressed event that has not been consumed.
 *
 * @see [isPressedWithinBounds]
 */
fun PointerInputChange.isNewlyPressedInside() = !isConsumed && !previousPressed && pressed

/**
 * If the input is pressed but was not in the previous event, return `true`, whether or not the
 * change has been consumed.
 */
fun PointerInputChange.isPressedWithinBounds() = !previousPressed && pressed

/**
 * If the input has not been consumed, was pressed in the previous event and is released now,
 * return `true`.
 */
fun PointerInputChange.isReleasedOutside() = !isConsumed && previousPressed && !pressed

/**
 * If the input was pressed in the previous event and is released now, return `true`, whether or
 * not the change has been consumed.
 */
fun PointerInputChange.isOutOfBoundsReleased() = previousPressed && !pressed

/**
 * Checks whether this event's position lies outside of (0,0)x(width, height) of the given [size].
 *
 * @param size The size of area in which gesture events should be tracked.
 */
fun PointerInputChange.isOutOfBounds(
    size: IntSize
): Boolean {
    val position = position
    val x = position.x
    val y = position.y
    // Edges count as inside: with width 100, x = 100 is in and 100.5 is out.
    return (
        x > size.width || x < 0 ||
            y < 0 || y > size.height
        )
}

/**
 * Checks whether this event's position lies outside of (0,0)x(width, height) of the given [size],
 * extended by [extendedTouchPadding] for touch pointers only.
 *
 * @param size The size of area in which gesture events should be tracked.
 * @param extendedTouchPadding padding around the [size] to still treat as in bounds when touching
 */
internal fun PointerInputChange.isOutOfBoundsWithPadding(
    size: IntSize,
    extendedTouchPadding: Offset
): Boolean {
    // Padding applies only to touch pointers; other types are checked against the plain size. With
    // width 100 and padding x 20, touch at x = 115 is in, a mouse at 115 is out.
    val multiplier = if (type == PointerType.Companion.touch) {
        1
    } else {
        0
    }
    val position = position
    val x = position.x
    val y = position.y
    val extendedX = extendedTouchPadding.x * multiplier
    val extendedY = extendedTouchPadding.y * multiplier
    return (
        x > size.width + extendedX || x < -extendedX ||
            y < -extendedY || y > size.height + extendedY
        )
}

/**
 * The change in pointer position from the previous event. Accounts for pointer movement
 * that was consumed.
 */
val PointerInputChange.positionChange: OffsetFactory get() = positionChangeInternal(false)

/**
 * The change in pointer position from the previous event. Ignores pointer movement that
 * was consumed.
 */
val PointerInputChange.positionChangeIgnoreConsumed: OffsetFactory
    get() = positionChangeInternal(
        true
    )

private fun PointerInputChange.positionChangeInternal(
    ignoreConsumed: Boolean
): OffsetFactory {
    val previousPosition = previousPosition
    val originalEventPositionChange =
        this.position - previousPosition
    // A consumed change reports zero movement unless consumption is ignored.
    if (ignoreConsumed || !isConsumed) return originalEventPositionChange
    // If consumed, the position change was consumed.
    return OffsetFactory.Companion.zero()
}

/**
 * Returns true if the pointer position has changed from the last event. Ignores pointer movement
 * that was consumed.
 */
val PointerInputChange.hasPositionChangeIgnoreConsumed: Boolean
    get() {
        val change = positionChangeInternal(
            true
        )
        // Any nonzero delta counts, even from a consumed change.
        return change != OffsetFactory.Companion.zero()
    }
