/*
 * Binds a list row to a DividerElement. Picasso loads the preview path from element.each() into
 * the image, with an empty-preview placeholder until it loads. The row also gets the element's
 * name and click and long-click listeners that the factories build anew on each bind.
 */
package com.jaldavo.sdk.internal

import app.ui.binding3.DownloadFailedItemBinding
import android.view.View
import com.squareup.picasso.Picasso

class PuzzleItemHolder(private val vb: DownloadFailedItemBinding,
                       private val clickListenerFactory: (PuzzleItemHolder) -> View.OnClickListener,
                       private val longClickListenerFactory: (PuzzleItemHolder) -> View.OnLongClickListener) : BaseViewHolder<DividerElement>(vb.root) {

    override fun bind(element: DividerElement) {
        val longClickListener = longClickListenerFactory.invoke(this)
        val clickListener = clickListenerFactory.invoke(this)
        val icon = element.each().getPreviewPath()

        Picasso.get()
                .load(icon)
                .placeholder(R.drawable.puzzle_selector_empty_preview)
                .into(vb.image)
        vb.name.setText(element.each().getName())

        vb.root.setOnLongClickListener(longClickListener)
        vb.root.setOnClickListener(clickListener)
    }
}
