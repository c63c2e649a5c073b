/*
 * Read-only view of a list's visible index range, its emptiness and its counts.
 */
package com.jaldavo.sdk.internal

interface ListLayoutInfo {
    val firstVisibleIndex: Int
    val lastVisibleIndex: Int
    val isEmpty: Boolean
    val visibleCount: Int
    val itemCount: Int
}
