/*
 * Layout scope that also exposes a packed size and width bounds.
 */
package com.jaldavo.sdk.internal

interface SizeMetrics: LayoutScope {
    val packedSize: Long
    val minWidth: Float
    val maxWidth: Float
}
