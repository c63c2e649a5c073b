/*
 * Feed row holding an add button. create inflates item_feed_btn_add without attaching it, and bind
 * sends the button's clicks to the feed listener's onClickBtnAdd.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.FeedAdapter

class AddButtonHolder(var root: View) : RecyclerView.ViewHolder(root) {

    private val addButton: View = root.findViewById(R.id.btn_add)

    fun bind(onFeedClickListener: FeedAdapter.FeedClickListener?) {
        // Each bind replaces the previous click listener, so a recycled row only calls the latest
        // FeedClickListener, and a null listener makes clicks do nothing.
        addButton.setOnClickListener { v ->
            handleAddClick(onFeedClickListener, v)
        }

    }

    private fun handleAddClick(onFeedClickListener: FeedAdapter.FeedClickListener?, v: View) {
        onFeedClickListener?.onClickBtnAdd()
    }

    companion object Factory {

        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): AddButtonHolder {
            // attachToRoot is false because RecyclerView adds item views to the parent itself.
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_btn_add, parent, false)
            return AddButtonHolder(itemView)
        }

    }

}
