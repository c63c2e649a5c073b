package com.jaldavo.sdk.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// A base view holder for binding items to the views.
abstract class BindingViewHolder<T : TypedItem>(
    private val vb: RootViewHolder
) : RecyclerView.ViewHolder(vb.root) {

    // Current bound item.
    private var _item: T? = null

    val item: T?
        get() = _item

    /**
     * Overrides must call super, or item and itemKey stay stale.
     */
    open fun bind(item: T) {
        _item = item
    }

    /**
     * Empty string before any bind, so the key is never null.
     */
    val itemKey: String
        get() = _item?.let { it.title } ?: ""

    open fun setClickListener(listener: View.OnClickListener) {
        vb.root.setOnClickListener(listener)
    }
}
