/*
 * Describes the layout of a lazy list: its viewport size, item count, laid-out items and index
 * range. Start index, spacing, padding, orientation (vertical) and duration have default getters.
 */
package com.jaldavo.sdk.internal

interface LazyLayoutInfo {
    val viewportSize: Int
    val itemCountValue: Int
    val items: List<ItemLayoutInfo>
    val startIndex: Int
        get() = 0
    val endIndex: Int
    val spacing: Int
        get() = 0
    val orientation: Orientation
        get() = Orientation.Vertical
    val padding: Int
        get() = 0
    val durationNanos: Long
        get() = PackedSize.zero()
}
