/*
 * Adds a draggable modifier that forwards its settings to DraggableElement, with empty start and
 * stop callbacks by default. Private helpers pick the component along the drag orientation from a
 * packed offset or a velocity.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.gestures.DraggableElement
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Velocity
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.gestures.Orientation

/**
 * Chains a DraggableElement after this modifier and passes every argument unchanged, so the
 * defaults here decide what callers get when they omit one.
 */
fun Modifier.draggable(
    state: Draggable,
    orientation: Orientation,
    enabled: Boolean = true,
    interactionSource: InteractionSource? = null,
    startDragImmediately: Boolean = false,
    onDragStarted: suspend CoroutineScope.(startedPosition: Offset2) -> Unit = noOpOnDragStarted,
    onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit = noOpOnDragStopped,
    reverseDirection: Boolean = false
): Modifier = this then DraggableElement(
    state = state, orientation = orientation, enabled = enabled,
    interactionSource = interactionSource, startDragImmediately = startDragImmediately,
    onDragStarted = onDragStarted, onDragStopped = onDragStopped,
    reverseDirection = reverseDirection
)

/**
 * Shared empty lambdas, so the default callbacks are the same objects on every call.
 */
private val noOpOnDragStarted: suspend CoroutineScope.(Offset2) -> Unit = { }
private val noOpOnDragStopped: suspend CoroutineScope.(Float) -> Unit = { }

// Replaces NaN components with zero.
private fun Velocity.toOffset() = Velocity(
    if (x.isNaN()) 0f else x,
    if (y.isNaN()) 0f else y
)

/**
 * Reads one Float from the packed 64-bit value. Vertical uses the low 32 bits and horizontal uses
 * the high 32. For example, 0x3F800000_40000000 gives 1.0 horizontally and 2.0 vertically.
 */
private fun Offset2.mainAxisPosition(orientation: Orientation): Float =
    Float.fromBits(
        (if (orientation == Orientation.Vertical) packedValue and 0xffffffffL else packedValue shr 32).toInt()
    )

private fun Velocity.mainAxisVelocity(orientation: Orientation) =
    if (orientation == Orientation.Vertical) y else x
