package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.DiffUtil
import app.showcase.ShowcaseItemData

/**
 * Diff rules of the showcase list: each row decides itself whether another row is the same item
 * and whether its content is unchanged.
 */
class ShowcaseDiffCallback : DiffUtil.ItemCallback<ShowcaseItemData>() {

    override fun areItemsTheSame(oldItem: ShowcaseItemData, newItem: ShowcaseItemData): Boolean =
        oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: ShowcaseItemData, newItem: ShowcaseItemData): Boolean =
        oldItem.areContentsTheSame(newItem)
}
