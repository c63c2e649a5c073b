/*
 * RecyclerView holder that shows a ShopListItem's text in the header text view of its binding.
 */
package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.RecyclerView

class PlayerViewHolder(private val vb: EmptySearchHeaderBinding) :
    RecyclerView.ViewHolder(vb.root) {
    fun bind(model: ShopListItem) {
        vb.emptyHeaderText.text = model.text
    }
}
