/*
 * Declares what the room screen must render. This covers loading states, the room built from its
 * json and atlas files with skins, the item selector, a timer to an end date, progress items, the
 * play button, and exiting.
 */
package com.evrito.feature.sollavex.presentation.room

import com.evrito.feature.sollavex.data.ItemSelectorPosition
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData
import itemselector.ItemSelectorItemData
import java.io.File
import java.util.Calendar

interface SollaVexRoomView {
    fun setLoading(isLoading: Boolean)

    fun showRoom(roomJson: File, roomAtlas: File, skins: List<SkinItem>)

    fun showError()

    fun showItemSelector(
        position: ItemSelectorPosition,
        items: List<ItemSelectorItemData>,
        bg: File,
        bgSelected: File
    )

    fun hideItemSelector()

    fun showTimer(endDate: Calendar)

    fun showProgress(items: List<ProgressItemData>)

    fun refreshProgressItem(item: ProgressItemData)

    fun showProgressItemHint(itemData: ProgressItemData)

    fun showPlayButton()

    /**
     * The finish-state collector calls this with false, and omitting the argument also passes
     * false.
     */
    fun exit(isAccepted: Boolean = false)

    fun showRoomItem(
        skins: List<SkinItem>,
        newSkin: SkinItem
    )

    fun setPlayLoading(isLoading: Boolean)
}
