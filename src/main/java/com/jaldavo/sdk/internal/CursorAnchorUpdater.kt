/*
 * Builds CursorAnchorInfo for the input method from the stored text layout, field state and
 * selection rectangles, placing the local matrix into screen coordinates. Callers use
 * requestUpdate, which under a lock stores which parts to include and, when immediate, sends an
 * update through sendUpdate. sendUpdate dereferences textLayout, textFieldState, startRect and
 * endRect with !!, so all four must already be set when it runs.
 */
package com.jaldavo.sdk.internal

import android.graphics.Matrix
import android.view.inputmethod.CursorAnchorInfo

internal class CursorAnchorUpdater(
    private val rootPositionCalculator: RootPositionCalculator,
    private val inputMethodManager: CursorAnchorListener,
) {

    private val lock = Any()
    private val builder = CursorAnchorInfo.Builder()
    private val matrixValues = Mat4.create()
    private val matrix = Matrix()

    private var updatePending = false
    private var monitor = false
    private var includeInsertionMarker = false
    private var includeCharacterBounds = false
    private var includeEditorBounds = false
    private var includeLineBounds = false
    private var matrixConsumer: (matrix: Mat4) -> Unit = {}
    private var startRect: Bounds3? = null
    private var endRect: Bounds3? = null
    private var textLayout: TextFieldState2? = null
    private var textFieldState: TextFieldState? = null

    private fun sendUpdate() {
        if (!inputMethodManager.isActive()) return
        // The order matters: the values are reset, matrixConsumer then applies its transform, and
        // the result is converted to screen coordinates on top of that.
        Mat4(matrixValues).reset()
        matrixConsumer(Mat4(matrixValues))
        // Transform the matrix from local to screen coordinates.
        rootPositionCalculator.localToScreen_58bKbWc(matrixValues)
        matrix.setFrom4x4(matrixValues)
        val info = CursorAnchorInfoHelper2.buildCursorAnchorInfo(
            builder = builder,
            textLayoutResult = textLayout!!,
            transformedText = null,
            textFieldState = textFieldState!!,
            matrix = matrix,
            startRect = startRect!!,
            endRect = endRect!!,
            includeInsertionMarker = includeInsertionMarker,
            includeCharacterBounds = includeCharacterBounds,
            includeEditorBounds = includeEditorBounds,
            includeLineBounds = includeLineBounds,
        )
        inputMethodManager.onCursorAnchorInfoUpdated(info)
        // This is reached only after a successful send; the early return for an inactive listener
        // leaves updatePending true.
        updatePending = false
    }

    fun requestUpdate(
        immediate: Boolean,
        monitor: Boolean,
        includeInsertionMarker: Boolean,
        includeCharacterBounds: Boolean,
        includeEditorBounds: Boolean,
        includeLineBounds: Boolean,
    ) {
        synchronized(lock) {
            this.includeInsertionMarker = includeInsertionMarker
            this.includeCharacterBounds = includeCharacterBounds
            this.includeEditorBounds = includeEditorBounds
            this.includeLineBounds = includeLineBounds
            if (immediate) {
                updatePending = true
                // A null layout skips sending, since sendUpdate would throw on textLayout!!; the
                // update then stays pending.
                if (textLayout != null) {
                    sendUpdate()
                }
            }
            // monitor is stored after any immediate send, so that send never reads the new value.
            this.monitor = monitor
        }
    }
}
