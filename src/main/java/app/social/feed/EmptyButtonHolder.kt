/*
 * Feed row that shows static content with no bind step. create inflates item_feed_btn_empty
 * without attaching it to the parent.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R

class EmptyButtonHolder(var root: View) : RecyclerView.ViewHolder(root) {

    companion object Factory {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): EmptyButtonHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_feed_btn_empty, parent, false)
            return EmptyButtonHolder(itemView)
        }

    }

}
