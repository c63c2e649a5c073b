/*
 * DraggableNode adapts a generic drag gesture node to a Draggable state. Each pointer delta is
 * sign-flipped when reverseDirection is set, reduced to its main-axis value for the current
 * orientation, and fed to state.drag at user-input priority. The start and stop callbacks run in
 * the node's coroutine scope, and only while the node is attached and the callback is not the
 * matching no-op value. update() stores new settings and asks the base node to reset pointer
 * handling only when state, orientation or reverseDirection actually change.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragGestureNode

internal class DraggableNode(
    private var state: Draggable,
    canDrag: (PointerInputChange) -> Boolean,
    private var orientation: Orientation,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    private var startDragImmediately: Boolean,
    private var onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
    private var onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit,
    private var reverseDirection: Boolean,
) : DragGestureNode(canDrag, enabled, interactionSource, orientation) {
    /**
     * The whole gesture runs inside one state.drag call at MutatePriority.UserInput, and each
     * delta inside it is passed to dragBy. With reverseDirection true, a delta of (3, -5) becomes
     * (-3, 5) before mainAxisPosition picks the component for the orientation.
     */
    override suspend fun drag(forEachDelta: suspend ((DragEvent.DragDelta) -> Unit) -> Unit) {
        state.drag(MutatePriority.UserInput) {
            forEachDelta { dragDelta ->
                dragBy(reverseOffset(dragDelta.delta).mainAxisPosition(orientation))
            }
        }
    }

    override fun shouldStartDragImmediately(): Boolean = startDragImmediately

    /**
     * UNDISPATCHED makes the callback start at once on the calling thread and run up to its first
     * suspension. Comparing against noOpOnDragStarted avoids launching a coroutine that would do
     * nothing.
     */
    override fun onDragStarted(startedPosition: Offset) {
        if (isAttached && onDragStarted != noOpOnDragStarted) {
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                onDragStarted.invoke(this, startedPosition)
            }
        }
    }

    /**
     * The velocity gets the same sign flip as the deltas and is then reduced to a single Float
     * along the orientation, which is the shape onDragStopped expects.
     */
    override fun onDragStopped(velocity: Velocity) {
        if (isAttached && onDragStopped != noOpOnDragStopped) {
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                onDragStopped.invoke(this, reverseVelocity(velocity).mainAxisVelocity(orientation))
            }
        }
    }

    // Flips the sign when the drag direction is reversed.
    private fun reverseOffset(offset: Offset) = offset * if (reverseDirection) -1f else 1f
    /**
     * Using the same sign rule as reverseOffset means the stop callback sees velocity in the same
     * direction as the positions passed to dragBy.
     */
    private fun reverseVelocity(velocity: Velocity) = velocity * if (reverseDirection) -1f else 1f

    /**
     * The callbacks and startDragImmediately are simply overwritten, because they are read again
     * at their next use. The reset flag handed to the base update is true only if state,
     * orientation or reverseDirection differ from the stored values.
     */
    fun update(
        state: Draggable,
        canDrag: (PointerInputChange) -> Boolean,
        orientation: Orientation,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        startDragImmediately: Boolean,
        onDragStarted: suspend CoroutineScope.(startedPosition: Offset) -> Unit,
        onDragStopped: suspend CoroutineScope.(velocity: Float) -> Unit,
        reverseDirection: Boolean,
    ) {
        var resetPointerInputHandling = false
        if (this.state != state) {
            this.state = state
            resetPointerInputHandling = true
        }
        if (this.orientation != orientation) {
            this.orientation = orientation
            resetPointerInputHandling = true
        }
        if (this.reverseDirection != reverseDirection) {
            this.reverseDirection = reverseDirection
            resetPointerInputHandling = true
        }
        this.onDragStarted = onDragStarted
        this.onDragStopped = onDragStopped
        this.startDragImmediately = startDragImmediately
        update(canDrag, enabled, interactionSource, orientation, resetPointerInputHandling)
    }
}
