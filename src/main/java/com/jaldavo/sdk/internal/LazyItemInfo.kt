/*
 * Bundles an item's integer key, optional object key, location and node count as read-only values.
 */
package com.jaldavo.sdk.internal

class LazyItemInfo(
    val key: Int,
    val objectKey: Any?,
    val location: Int,
    val nodes: Int,
    private val index: Int
)
