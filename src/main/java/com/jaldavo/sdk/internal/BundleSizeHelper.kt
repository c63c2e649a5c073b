/*
 * Static wrappers that let Java callers store a nullable Size or SizeF in a Bundle under the given
 * key.
 */
package com.jaldavo.sdk.internal

import android.os.Bundle
import android.util.Size
import android.util.SizeF

internal object BundleSizeHelper {
    @JvmStatic
    fun putSize(
        bundle: Bundle,
        key: String,
        value: Size?,
    ) {
        bundle.putSize(key, value)
    }

    @JvmStatic
    fun putSizeF(
        bundle: Bundle,
        key: String,
        value: SizeF?,
    ) {
        bundle.putSizeF(key, value)
    }
}
