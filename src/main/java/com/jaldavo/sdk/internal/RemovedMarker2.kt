/*
 * Wraps a BaseHolder reference and prints itself as Removed[ref].
 */
package com.jaldavo.sdk.internal

internal class RemovedMarker2(
    @JvmField
    val ref: BaseHolder
) {
    override fun toString(): String = "Removed[$ref]"
}
