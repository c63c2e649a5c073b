/*
 * Builds a single-choice strip of icon items inside itemsContainer and pins that container to the
 * top or bottom of root. The constructor applies the position, empties the container and adds one
 * ItemSelectorItem per data entry in list order. A tap deselects every item, selects the tapped
 * one and passes its id to the listener from setSelectListener. That listener is read at tap time,
 * so it may be set after construction.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.io.File
import itemselector.ItemSelectorItemData
import com.evrito.feature.sollavex.data.ItemSelectorPosition
import itemselector.ItemSelectorItem

internal class ItemSelectorLayout(
    private val position: ItemSelectorPosition,
    private val itemsData: List<ItemSelectorItemData>,
    private val root: ConstraintLayout,
    private val itemsContainer: ViewGroup,
    private val bg: File,
    private val bgSelected: File,
    private val context: Context,
    private val layoutInflater: LayoutInflater
) {

    private val items = mutableListOf<ItemSelectorItem>()
    private var selectListener: ((String) -> Unit)? = null

    /**
     * Positioning runs before items are added; the container is emptied first so views already
     * inside it are not kept next to the new ones.
     */
    init {
        applyPosition()
        itemsContainer.removeAllViews()
        itemsData.forEach { data ->
            val item = createItem(data, bg, bgSelected)
            itemsContainer.addView(item.view)
            items.add(item)
        }
    }

    private fun createItem(
        data: ItemSelectorItemData,
        bg: File,
        bgSelected: File
    ) = ItemSelectorItem(
        data.id,
        data.icon,
        bg,
        bgSelected,
        layoutInflater
    ).apply {
        // Every item, the tapped one included, is deselected before the tapped one is selected;
        // the qualified this reaches the layout's fields, not the item that apply is configuring.
        setOnSelectListener { item ->
            this@ItemSelectorLayout.items.forEach { it.deselect() }
            item.select()
            this@ItemSelectorLayout.selectListener?.invoke(item.id)
        }
    }

    private fun applyPosition() {
        when (position) {
            ItemSelectorPosition.TOP -> layoutTop()
            ItemSelectorPosition.BOTTOM -> layoutBottom()
        }
    }

    private fun layoutTop() {
        val constraintSet = ConstraintSet()
        // Starts from root's current constraints so only the container's left, right and top
        // anchors change; constraints are keyed by itemsContainer.id.
        constraintSet.clone(root)

        constraintSet.connect(itemsContainer.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(
            itemsContainer.id,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        constraintSet.connect(itemsContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

        constraintSet.setMargin(
            itemsContainer.id,
            ConstraintSet.TOP,
            dimensionPixelSize(context, ResIds.decor_event_room_item_selector_m_t)
        )

        constraintSet.applyTo(root)
    }

    private fun layoutBottom() {
        val constraintSet = ConstraintSet()
        // Mirrors layoutTop but anchors the bottom; clone keeps any top constraint the container
        // already has.
        constraintSet.clone(root)

        constraintSet.connect(itemsContainer.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(
            itemsContainer.id,
            ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT
        )
        constraintSet.connect(itemsContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.setMargin(
            itemsContainer.id,
            ConstraintSet.BOTTOM,
            dimensionPixelSize(context, ResIds.decor_event_room_item_selector_m_b)
        )

        constraintSet.applyTo(root)
    }

    /**
     * Removes all item views and clears the item list.
     */
    fun clear() {
        itemsContainer.removeAllViews()
        items.clear()
    }

    fun getSelectedId(): String? {
        // First selected item in list order; null when none is selected or after clear().
        return items.find { it.isSelected }?.id
    }

    /**
     * Programmatically selects an item by its id.
     */
    fun select(id: String) {
        // An unknown id is ignored; this method neither deselects the others nor calls
        // selectListener.
        items.find { it.id == id }?.select()
    }

    fun setSelectListener(onSelectListener: (String) -> Unit) {
        selectListener = onSelectListener
    }
}
