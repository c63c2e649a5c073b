/*
 * Binds a feed date header row: create inflates the header layout without attaching it to the
 * parent, and bind writes the upper-cased label and hides the title and icon when the language
 * read at construction is Korean.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.utils.Language

internal class DateHeaderViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    private val dateTitle: TextView = rootView.findViewById(R.id.date_title)
    private val dateIcon: View = rootView.findViewById(R.id.date_icon)
    /**
     * Read once per holder, so a language change only affects holders created afterwards.
     */
    private val isKorean = Language.current() == Language.KO

    fun bind(item: ListItem.Header) {
        dateTitle.visibility = if (isKorean) View.INVISIBLE else View.VISIBLE
        dateIcon.visibility = if (isKorean) View.INVISIBLE else View.VISIBLE
        dateTitle.text = item.dateLabel.uppercase()
        dateTitle.requestLayout()
    }

    companion object {
        fun create(context: Context?, parent: ViewGroup?): DateHeaderViewHolder {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_date_header, parent, false)
            return DateHeaderViewHolder(rootView!!)
        }
    }
}
