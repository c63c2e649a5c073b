/*
 * Binds a TextDecorElement to a title row: name text, an image loaded through Picasso and fitted
 * to the view's size, and a text color resolved from the element's color resource id.
 */
package app.offers.ui

import androidx.core.content.ContextCompat
import app.packages.elements.TextDecorElement
import app.ui.binding3.PackageSelectorItemTitleBinding
import com.squareup.picasso.Picasso

class ItemViewHolder(private val binding: PackageSelectorItemTitleBinding) :
    ElementViewHolder<TextDecorElement>(binding.root) {

    override fun bind(element: TextDecorElement) {
        binding.nameText.text = element.name

        Picasso.get().apply {
            load(element.drawableUri).fit().into(binding.imageView)
        }

        binding.nameText.setTextColor(ContextCompat.getColor(binding.root.context, element.textColorId))
    }
}
