/*
 * Converts a RawItem into an ItemModel2 field by field, and a RawItemList into an ItemList by
 * mapping each item in order.
 */
package com.jaldavo.sdk.internal

object ItemMappers {

    @JvmStatic
    fun RawItem.toItemModel(): ItemModel2 = ItemModel2(
        startTime = startTime,
        phases = phases,
        positionsX = positionsX,
        positionsY = positionsY,
        times = times
    )

    @JvmStatic
    fun RawItemList.toItemList(): ItemList = ItemList(
        items = items.map { it.toItemModel() }
    )
}
