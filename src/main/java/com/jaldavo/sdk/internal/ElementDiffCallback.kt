/*
 * Supplies DiffUtil with two item lists given through setItems, and answers its identity and
 * content checks by delegating to ListItem's isSameItem and isSameContent. setItems must be called
 * before a diff runs. It copies both lists into its own, so later changes to the caller's lists do
 * not affect the comparison.
 */
package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.DiffUtil

internal class ElementDiffCallback : DiffUtil.Callback() {

    private val oldItems: MutableList<ListItem> = arrayListOf()
    private val newItems: MutableList<ListItem> = arrayListOf()


    fun setItems(oldElements: List<ListItem>, newElements: List<ListItem>) {
        oldItems.clear()
        oldItems.addAll(oldElements)
        newItems.clear()
        newItems.addAll(newElements)
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].isSameItem(newItems[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].isSameContent(newItems[newItemPosition])
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

}
