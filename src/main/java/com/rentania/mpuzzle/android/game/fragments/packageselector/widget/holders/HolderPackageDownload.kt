/*
 * Binds a tile for a package being downloaded: loads the product picture with a placeholder, shows
 * the progress bar and hands it to the element. When DownloadManager2 reports this element's
 * download as current, it copies that download's progress onto the element.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.market.downloader.DownloadManager2
import com.rentania.mpuzzle.android.widget.elements.DownloadElement
import com.rentania.mpuzzle.gp.R.drawable
import com.squareup.picasso.Picasso

class HolderPackageDownload(itemView: View) : BindableHolder<DownloadElement>(itemView) {

    override fun bind(element: DownloadElement) {
        Picasso.get()
            .load(element.getDownload().getProduct().getPicture())
            .placeholder(drawable.puzzle_selector_empty_preview)
            .into(itemView.findViewById<ImageView>(R.id.image))

        with(itemView.findViewById<ProgressBar>(R.id.download_progress_bar)) {
            // Visibility is set on every bind, so a recycled view always shows the bar, whatever
            // state it was left in.
            visibility = View.VISIBLE

            // The bar is attached to the element before the progress is copied below.
            element.setProgressBar(this)

            // Progress is copied only while this element's download is running; otherwise the bar
            // keeps its current value.
            val downloadTask = DownloadManager2.getCurrentDownload()
            if (downloadTask != null && downloadTask == element.getDownload()) {
                element.setProgress(downloadTask.getProgress())
            }
        }
    }
}
