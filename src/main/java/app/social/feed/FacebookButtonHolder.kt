/*
 * Feed row with a Facebook button. create inflates item_feed_facebook without attaching it, and
 * bind sends the button's clicks to the feed listener's onClickBtnFacebook.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.feed.FeedAdapter

class FacebookButtonHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val facebookButton: View = view.findViewById(R.id.btn_facebook)

    fun bind(onFeedClickListener: FeedAdapter.FeedClickListener?) {
        // A later bind replaces this listener, so only the latest FeedClickListener is called;
        // when it is null, clicks do nothing.
        facebookButton.setOnClickListener { v ->
            handleFacebookClick(onFeedClickListener, v)
        }
    }

    private fun handleFacebookClick(onFeedClickListener: FeedAdapter.FeedClickListener?, v: View) {
        onFeedClickListener?.onClickBtnFacebook()
    }

    companion object Factory {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): FacebookButtonHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_facebook, parent, false)
            return FacebookButtonHolder(itemView)
        }

    }
}
