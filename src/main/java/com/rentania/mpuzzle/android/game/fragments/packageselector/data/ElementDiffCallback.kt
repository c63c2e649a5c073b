/*
 * Compares two snapshots of list items for RecyclerView's DiffUtil, delegating identity and
 * content checks to each old item's isItemTheSame and isContentTheSame methods against the new
 * item at the given position.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import androidx.recyclerview.widget.DiffUtil
import app.packages.elements.ListItem

class ElementDiffCallback : DiffUtil.Callback() {
    private val oldList = mutableListOf<ListItem>()
    private val newList = mutableListOf<ListItem>()

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isItemTheSame(newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isContentTheSame(newList[newItemPosition])
    }

    /**
     * Must be called before each diff calculation, since both lists start empty and a diff without
     * it reports nothing. Copying elements into private lists keeps later changes to the caller's
     * lists from affecting the comparison.
     */
    fun updateElements(
        oldElements: List<ListItem>,
        newElements: List<ListItem>
    ) {
        oldList.clear()
        oldList.addAll(oldElements)
        newList.clear()
        newList.addAll(newElements)
    }
}
