/*
 * Holds a drawable with a sampling flag and a data source, and compares instances by the values of
 * all three.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val isSampled: Boolean,
    val dataSource: DataSource4
) : NonInstantiableHolder() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableResult) return false
        return drawable == other.drawable && isSampled == other.isSampled && dataSource == other.dataSource
    }

    /**
     * Combines the same three properties that equals compares, so equal results always hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
