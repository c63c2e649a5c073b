/*
 * Binds a closed shop-product tile. The name is set for any ResourceItem, while the icon, shop
 * badge, description badge and subscription ribbon are set only when the element is a ProductItem.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import app.packages.elements.ProductItem
import app.packages.elements.ResourceItem
import app.ui.binding3.PackageSelectorItemClosedBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.squareup.picasso.Picasso

class ProductItemHolder(private val isVip: Boolean,
                        private val binding: PackageSelectorItemClosedBinding
) : ElementViewHolder<ResourceItem>(binding.root) {

    override fun bind(element: ResourceItem) {
        binding.name.text = element.name
        // Elements that are not a ProductItem only get their name updated here.
        if (element is ProductItem) {
            loadImage(binding.image, element.product.adIcon)
            binding.badgeShop.visibility = View.VISIBLE
            binding.badgeDescription.visibility = if (element.product.isHasDescription) View.VISIBLE else View.GONE

            // The ribbon appears only for non-VIP holders when the product's category is a VIP
            // category, and its image is set each time it is shown.
            if (!isVip && OfferCategories.isVipCategory(element.product.categoryId)) {
                binding.ribbon.visibility = View.VISIBLE
                binding.ribbon.setImageResource(DrawableResourceIds.for_subscription_ribbon)
            } else {
                binding.ribbon.visibility = View.GONE
            }
        }
    }

    /**
     * The empty-preview placeholder is shown until the URL's image loads.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        Picasso.get()
                .load(url)
                .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                .into(imageView)
    }
}
