/*
 * RecyclerView holder for the item_feed_publish_photos layout. create inflates that layout against
 * the parent and returns it wrapped in a new holder.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A null view throws at the !! before ViewHolder is constructed.
 */
class PhotoFeedViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
    companion object {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): PhotoFeedViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            // With attachToRoot false, the parent supplies only layout params, and RecyclerView
            // adds the view itself.
            val view =
                layoutInflater.inflate(LayoutR.item_feed_publish_photos, parent, false)
            return PhotoFeedViewHolder(view)
        }
    }
}
