package com.jaldavo.sdk.internal

import android.view.inputmethod.CursorAnchorInfo

internal object EditorBoundsHelper {

    /**
     * Sets the decoration box bounds as both the editor bounds and the handwriting bounds
     * of the editor bounds info on a [CursorAnchorInfo.Builder].
     */
    @JvmStatic
    fun CursorAnchorInfo.Builder.applyEditorBounds(decorationBoxBounds: InnerBounds): CursorAnchorInfo.Builder = apply {
        // The same decoration box rectangle is used for both editor and handwriting bounds.
        val handwritingBounds = CursorAnchorInfoBuilderFactory.createEditorBoundsInfoBuilder()
            .setEditorBounds(RectUtils.toAndroidRectF(decorationBoxBounds))
            .setHandwritingBounds(RectUtils.toAndroidRectF(decorationBoxBounds))
            .build()

        // apply returns the receiver, so callers can keep chaining on the builder.
        setEditorBoundsInfo(handwritingBounds)
    }
}
