/*
 * Binds a downloading product row: the big icon through Picasso with an empty-preview placeholder,
 * the product name, and the download progress bar.
 */
package app.offers.ui

import app.packages.elements.ProgressProductItem
import app.ui.binding3.PackageSelectorItemDownloadBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.squareup.picasso.Picasso

class ProgressItemHolder(private val binding: PackageSelectorItemDownloadBinding) : ElementViewHolder<ProgressProductItem>(binding.root) {

    override fun bind(element: ProgressProductItem) {
        Picasso.get().load(element.product.bigIconUrl)
                .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                .into(binding.image)

        // The element's progress is written to the bar as it is, with no scaling.
        binding.downloadProgressBar.progress = element.progress
        binding.name.text = element.product.name
    }
}
