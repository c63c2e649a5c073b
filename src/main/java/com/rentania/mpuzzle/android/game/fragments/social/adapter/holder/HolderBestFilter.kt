/*
 * Shows a filter button row. bind reads the filter from a FeedItem, shows its title, and reports
 * each tap, with the tapped view and that filter, to the adapter's listener.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FeedItem
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class HolderBestFilter(view: View): RecyclerView.ViewHolder(view) {

    fun bind(listener: AdapterPuzzles.Listener?, item: FeedItem) {
        val filter = item.filter
        // filter.title is used as a string resource id. It is resolved through the
        // application-wide context from AppContext, not the row's own context.
        itemView.findViewById<TextView>(com.rentania.mpuzzle.android.R.id.feed_btn_filter_text).text = AppContext.getInstance().getString(filter.title)
        // Both views are looked up again on every bind. The lambda captures this item's filter, so
        // a recycled row reports the filter it was last bound to.
        itemView.findViewById<LinearLayout>(com.rentania.mpuzzle.android.R.id.feed_btn_filter).setOnClickListener { v ->
            listener?.onClickBtnFilter(v, filter)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup) : HolderBestFilter {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_filter_best, group, false)
            return HolderBestFilter(v)
        }
    }

}
