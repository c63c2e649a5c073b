/*
 * Loading placeholder feed row with no bind step. Unlike the other factories here, create takes a
 * ready LayoutInflater and a non-null parent.
 */
package app.social.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R

class PlaceholderHolder(var root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {

        @JvmStatic
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): PlaceholderHolder {
            val itemView = layoutInflater
                .inflate(R.layout.item_feed_load_placeholder, parent, false)
            return PlaceholderHolder(itemView)
        }

    }

}
