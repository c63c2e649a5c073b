/*
 * Feed date header row. The language check is made once in init. bind then hides the title and
 * icon for Korean, or shows them with the item's date label in upper case.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.FeedItem
import com.rentania.utils.Language

class DateHeaderHolder(private var root: View) : RecyclerView.ViewHolder(root) {

    private val dateTitle: TextView
    private val dateIcon: View
    private val isKorean: Boolean

    init {
        dateTitle = root.findViewById(R.id.date_title)
        dateIcon = this.root.findViewById(R.id.date_icon)
        // Read once per holder, so a language change after the holder is created is not picked up
        // by this holder.
        isKorean = Language.current() == Language.KO
    }

    fun bind(item: FeedItem) {
        // INVISIBLE rather than GONE, so the header keeps its height even when the title and icon
        // are hidden.
        dateTitle.visibility = if (isKorean) View.INVISIBLE else View.VISIBLE
        dateIcon.visibility = if (isKorean) View.INVISIBLE else View.VISIBLE
        // Kotlin's uppercase() uses the invariant root locale, so the result does not change with
        // the device language.
        dateTitle.text = item.getDateLabel().uppercase()
        dateTitle.requestLayout()
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): DateHeaderHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_date_header, parent, false)
            return DateHeaderHolder(itemView)
        }

    }
}
