/*
 * Binds an ad category cell by loading the element's image into a fitted, center-cropped view with
 * corners rounded by the corner radius dimension.
 */
package app.offers.ui

import com.rentania.mpuzzle.android.R
import app.packages.elements.CategoryElement
import app.ui.binding3.AdCategoryItemBinding
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation

class AdCategoryViewHolder(private val vb: AdCategoryItemBinding) : ElementViewHolder<CategoryElement>(vb.root) {

    override fun bind(element: CategoryElement) {
        val url = element.imageUrl
        val radius = itemView.context.resources.getDimensionPixelSize(R.dimen.package_selector_ad_category_corner_radius)

        Picasso.get()
                .load(if (url.isNotEmpty()) url else null)
                .placeholder(R.drawable.puzzle_selector_empty_preview)
                .fit().centerCrop()
                .transform(CropTransformation(radius, false))
                .into(vb.adsCategoryImage)
    }
}
