/*
 * Shows a list of LanviTecProject items in a RecyclerView. Each row is an ItemViewHolder made from
 * an inflated ItemBinding, and every holder gets the same click callback.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class ItemListAdapter(
    private val clickListener: (LanviTecProject) -> Unit
) : RecyclerView.Adapter<ItemViewHolder>() {

    var items: List<LanviTecProject> = listOf()
        set(value) {
            // Assigning a new list redraws all rows through notifyDataSetChanged, because no diff
            // is computed.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(
        ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        clickListener
    )
}
