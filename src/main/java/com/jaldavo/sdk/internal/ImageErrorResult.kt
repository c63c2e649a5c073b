/*
 * Render result for a failed image load, carrying an optional drawable, the request and the
 * throwable, with equality over all three.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

class ImageErrorResult(
    override val drawable: Drawable?,
    override val request: ImageLoadRequest,
    val throwable: Throwable,
) : RenderModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageErrorResult
                && drawable == other.drawable
                && request == other.request
                && throwable == other.throwable
    }

    /**
     * Combines the same three fields that equals compares, using multiplier 31; a null drawable
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
