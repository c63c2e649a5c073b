/*
 * Shows a date header row in the feed list. create inflates the layout, and bind writes the item's
 * date label in upper case.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem
import com.rentania.mpuzzle.gp.R

class HolderDate(root: View) : RecyclerView.ViewHolder(root) {

    protected var root: View = root

    protected var dateTitle: TextView = root.findViewById(R.id.date_title)

    fun bind(item: FeedItem) {
        // toUpperCase uses the device's default locale, and requestLayout asks for the header to
        // be measured again for the new text.
        dateTitle.text = item.dateLabel.toUpperCase()
        dateTitle.requestLayout()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderDate {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_date_header, group, false)
            return HolderDate(v)
        }
    }

}
