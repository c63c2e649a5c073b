/*
 * Holds the publish-photos feed row; the factory inflates that layout against the parent without
 * attaching it, leaving attachment to RecyclerView.
 */
package app.social.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import Xi.Layouts

/**
 * A null view fails at construction through the !! assertion.
 */
class PublishPhotoHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    companion object Factory {

        @JvmStatic
        fun create(context: Context?, parent: ViewGroup?): PublishPhotoHolder {
            val layoutInflater = LayoutInflater.from(context)
            val view = layoutInflater.inflate(Layouts.item_feed_publish_photos, parent, false)
            return PublishPhotoHolder(view)
        }
    }
}
