/*
 * RecyclerView row holding one Facebook button whose click is forwarded to the adapter's listener
 * as a footer click; create inflates the row layout.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class FacebookViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val facebookButton: View = view.findViewById(CommonViewIds.btn_facebook)

    /**
     * With a null listener the click handler is still installed, but a click then does nothing.
     */
    fun bindFeedClickListener(onFeedClickListener: PuzzleListAdapter.PuzzleActionListener?) {
        facebookButton.setOnClickListener { view ->
            onFacebookClick(onFeedClickListener, view)
        }
    }

    private fun onFacebookClick(listener: PuzzleListAdapter.PuzzleActionListener?, view: View) {
        listener?.onFooterClick()
    }

    companion object FacebookViewHolderCompanion {
        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): FacebookViewHolder {
            // attachToRoot is false so RecyclerView adds the view itself, while parent still
            // supplies layout params.
            val view = LayoutInflater.from(context).inflate(
                LayoutResourceIds.item_feed_facebook,
                parent,
                false,
            )
            return FacebookViewHolder(view)
        }
    }
}
