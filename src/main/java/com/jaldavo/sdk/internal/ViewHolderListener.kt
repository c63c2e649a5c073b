package com.jaldavo.sdk.internal

import androidx.recyclerview.widget.RecyclerView

/**
 * Receives attach, detach and recycle callbacks for [RecyclerView.ViewHolder]s.
 */
interface ViewHolderListener {

    /**
     * A holder can be attached and detached several times before it is recycled.
     */
    fun onViewAttached(viewHolder: RecyclerView.ViewHolder)

    fun onViewDetached(viewHolder: RecyclerView.ViewHolder)

    fun onViewRecycled(viewHolder: RecyclerView.ViewHolder)
}
