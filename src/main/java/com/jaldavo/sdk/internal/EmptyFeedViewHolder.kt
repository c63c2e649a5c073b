/*
 * Holds the row shown for an empty feed. create inflates item_feed_btn_empty into parent without
 * attaching it. The !! throws if inflation returns null.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class EmptyFeedViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    companion object {

        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): EmptyFeedViewHolder {
            val view = LayoutInflater.from(context).inflate(LayoutResourceIds.item_feed_btn_empty, parent, false)
            return EmptyFeedViewHolder(view!!)
        }
    }
}
