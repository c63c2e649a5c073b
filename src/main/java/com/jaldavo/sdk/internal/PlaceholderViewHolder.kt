/*
 * Holds a view inflated from item_feed_load_placeholder and binds no data to it.
 */
package com.jaldavo.sdk.internal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class PlaceholderViewHolder(
    private val rootView: View
) : RecyclerView.ViewHolder(rootView) {

    companion object {

        @JvmStatic
        fun create(inflater: LayoutInflater, parent: ViewGroup): PlaceholderViewHolder {
            // With attachToRoot false, parent only supplies layout params; RecyclerView adds item
            // views itself, so attaching here would conflict.
            return PlaceholderViewHolder(
                rootView = inflater.inflate(
                    /* resource = */ R.layout.item_feed_load_placeholder,
                    /* root = */ parent,
                    /* attachToRoot = */ false
                )
            )
        }
    }
}
