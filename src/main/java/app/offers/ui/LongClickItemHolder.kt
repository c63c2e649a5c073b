/*
 * Binds a product row with the product's big icon and name, and attaches click and long-click
 * listeners built by two injected factories; each factory receives this holder and may return
 * null.
 */
package app.offers.ui

import android.view.View
import app.packages.elements.SimpleProductItem
import app.ui.binding3.DownloadFailedItemBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.squareup.picasso.Picasso

class LongClickItemHolder(private val binding: DownloadFailedItemBinding, val clickListenerFactory: (LongClickItemHolder) -> View.OnClickListener?, val longClickListenerFactory: (LongClickItemHolder) -> View.OnLongClickListener?) : ElementViewHolder<SimpleProductItem>(binding.root) {

    override fun bind(element: SimpleProductItem) {
        val longClickListener = longClickListenerFactory(this)
        val clickListener = clickListenerFactory(this)

        // The empty-preview drawable replaces the previous image while the big icon loads, so a
        // recycled row does not keep showing another product's icon.
        Picasso.get().load(element.product.bigIconUrl).placeholder(DrawableResourceIds.puzzle_selector_empty_preview).into(binding.image)
        binding.name.text = element.product.name

        // A null listener from either factory removes that listener from the root view.
        binding.root.setOnLongClickListener(longClickListener)
        binding.root.setOnClickListener(clickListener)
    }
}
