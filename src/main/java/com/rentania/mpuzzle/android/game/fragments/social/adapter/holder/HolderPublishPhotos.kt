/*
 * Holds the publish-photos row of the feed list. create inflates it, and the holder has no bind
 * step or click handling.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.gp.R

/**
 * The constructor accepts a nullable view but asserts it is non-null, so passing null throws
 * NullPointerException before the holder is built.
 */
class HolderPublishPhotos(view: View?) : RecyclerView.ViewHolder(view!!) {
    companion object{
        @JvmStatic
        fun create(context: Context, group: ViewGroup): HolderPublishPhotos {
            val v = LayoutInflater.from(context).inflate(R.layout.item_feed_publish_photos, group, false)
            return HolderPublishPhotos(v)
        }
    }
}
