/*
 * RecyclerView holder base whose subclasses fill their view from one ListItem subtype through
 * bind.
 */
package com.jaldavo.sdk.internal

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<Element : ListItem>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(element: Element)
}
