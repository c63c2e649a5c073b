/*
 * Holds an inflated empty-button row for the feed list. There is no bind step, so the row shows
 * only what its layout defines and gets no click handling here.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.gp.R

class HolderEmptyButton(var root: View) : RecyclerView.ViewHolder(root) {

    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderEmptyButton {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_btn_empty, group, false)
            return HolderEmptyButton(v)
        }
    }
}
