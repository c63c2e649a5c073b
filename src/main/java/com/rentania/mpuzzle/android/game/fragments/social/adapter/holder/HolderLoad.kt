/*
 * Holds a loading placeholder row for the feed list. create inflates item_feed_load_placeholder
 * without attaching it, and there is no bind step, so the row shows only its static layout.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.gp.R

class HolderLoad(var root: View) : RecyclerView.ViewHolder(root) {
    companion object {
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderLoad {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_load_placeholder, group, false)
            return HolderLoad(v)
        }
    }
}
