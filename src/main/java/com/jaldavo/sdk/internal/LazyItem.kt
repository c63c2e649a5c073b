/*
 * Describes one item in a lazy layout: its index, key, sizes and spacing. It is placed by
 * main-axis and cross-axis offsets within the layout's width and height.
 */
package com.jaldavo.sdk.internal

internal interface LazyItem {
    val span: Int

    val index: Int

    val key: Any

    val itemId: Long

    val isVisible: Boolean

    val mainAxisSize: Int

    val crossAxisSize: Int

    val spacing: Int

    fun getPlaceOffset(index: Int): Long

    fun place(mainAxisOffset: Int, crossAxisOffset: Int, layoutWidth: Int, layoutHeight: Int)

    fun getParentData(index: Int): Any?
    fun setAnimating(enabled: Boolean)
}
