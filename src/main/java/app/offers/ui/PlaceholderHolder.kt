/*
 * Holds a loading placeholder row for spacer elements; binding does nothing because the layout has
 * no content that depends on the element.
 */
package app.offers.ui

import app.packages.elements.SpacerElement
import app.ui.binding3.PackageSelectorItemLoadingBinding

class PlaceholderHolder(private val binding: PackageSelectorItemLoadingBinding) : ElementViewHolder<SpacerElement>(binding.root) {

    override fun bind(element: SpacerElement) {
        // nothing to update
    }
}
