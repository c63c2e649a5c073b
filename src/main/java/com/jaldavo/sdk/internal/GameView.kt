/*
 * Declares the callbacks a room screen implements. They cover loading state, room assets with
 * their skins, an end date, progress items, an item selector with normal and selected background
 * files, and adding a new skin to the current list.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.util.Calendar
import com.evrito.feature.sollavex.presentation.room.progress.ProgressItemData
import itemselector.ItemSelectorItemData
import com.evrito.feature.sollavex.data.ItemSelectorPosition
import com.evrito.feature.sollavex.presentation.room.SkinItem

interface GameView {
    fun showLoadingIndicator(isLoading: Boolean)
    fun onReady()
    fun onStart2()
    fun loadRoomAssets(roomJson: File, roomAtlas: File, skins: List<SkinItem>)
    fun setEndDate(endDate: Calendar)
    /**
     * isAccepted is false when a caller omits it.
     */
    fun exit(isAccepted: Boolean = false)
    fun setLoading(isLoading: Boolean)
    fun addItem(itemData: ProgressItemData)
    fun showItems(items: List<ProgressItemData>)
    fun showItemSelector(position: ItemSelectorPosition, items: List<ItemSelectorItemData>, bg: File, bgSelected: File)
    fun addSkin(skins: List<SkinItem>, newSkin: SkinItem)
}
