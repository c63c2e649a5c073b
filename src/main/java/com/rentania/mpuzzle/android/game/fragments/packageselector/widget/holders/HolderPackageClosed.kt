/*
 * Binds a package tile in the package selector: sets the title, then fills the image, ribbon and
 * badge according to the element's concrete subtype. A product element gets a remote picture with
 * a placeholder, a visible ribbon and an optional badge icon from getVipIcon. A new-album element
 * gets a local icon with the ribbon and badge hidden. Any other PackageElement2 subtype gets only
 * its title set, so its image, ribbon and badge views keep whatever the view held before.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.entities.PackageProduct
import com.rentania.mpuzzle.android.widget.elements.NewAlbumElement
import com.rentania.mpuzzle.android.widget.elements.PackageElement2
import com.rentania.mpuzzle.android.widget.elements.PackageProductElement
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView
import com.rentania.mpuzzle.android.utils.VipUtils
import com.rentania.mpuzzle.gp.R.drawable
import com.squareup.picasso.Picasso

class HolderPackageClosed(itemView: View) : BindableHolder<PackageElement2>(itemView) {

    /**
     * Picasso shows the placeholder drawable until the URL has loaded into the view, and also
     * while a load is pending.
     */
    private fun loadImage(view: ImageView, url: String) {
        Picasso.get()
            .load(url)
            .placeholder(drawable.puzzle_selector_empty_preview)
            .into(view)
    }

    /**
     * The VIP check runs before the badge check, so a VIP product with a badge gets the VIP badge.
     * Zero means the product has neither.
     */
    private fun getVipIcon(product: PackageProduct): Int = when {
        VipUtils.isVip(product.productId()) -> drawable.descr_badge_vip
        product.hasBadge() -> drawable.descr_badge
        else -> 0
    }

    override fun bind(element: PackageElement2) {
        with(itemView) {
            findViewById<TextView>(R.id.name).text = element.getTitle()

            when (element) {
                is PackageProductElement -> with(element as PackageProductElement) {
                    loadImage(findViewById<ClickableImageView>(R.id.image), getProduct().getPicture())

                    findViewById<ClickableImageView>(R.id.ribbon).visibility = View.VISIBLE

                    val product = element.getProduct()
                    val vipIcon = getVipIcon(product)
                    // The icon is set even when it is zero, and the next line then hides the view.
                    // This way a recycled view never shows a badge left over from another product.
                    findViewById<ClickableImageView>(R.id.vip_view).setImageResource(vipIcon)
                    findViewById<ClickableImageView>(R.id.vip_view).isVisible = vipIcon != 0
                }
                is NewAlbumElement -> with(element as NewAlbumElement) {
                    findViewById<ClickableImageView>(R.id.image).setImageDrawable(getIcon(context))

                    // INVISIBLE, unlike GONE, keeps the ribbon's space in the layout, so the tile
                    // keeps the same shape as product tiles.
                    findViewById<ClickableImageView>(R.id.ribbon).visibility = View.INVISIBLE
                    findViewById<ClickableImageView>(R.id.vip_view).isVisible = false
                }
            }
        }
    }
}
