/*
 * Binds one shop category row. bind picks one of four private binders from the item's category
 * type, then sets the title's line limit and attaches the click listener. The wishlist, purchased
 * and gifts binders set a fixed background, icon and title from resources. The custom binder hides
 * the icon and title and shows only an image. Because the holder is reused across rows, each
 * binder sets the visibility of the views it uses, so a row shown after a custom one gets its icon
 * and title back.
 */
package com.jaldavo.sdk.internal

import shop.ui.binding.ShopItemCategoryBinding
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem

class CategoryViewHolder(private val vb: ShopItemCategoryBinding) : RecyclerView.ViewHolder(vb.root) {

    private fun bindWishlistCategory() {
        with(vb) {
            image.setImageResource(DrawableRes3.shop_item_category_bg_wishlist)
            icon.visibility = View.VISIBLE
            icon.loadResourceExt(DrawableRes3.shop_item_category_icon_wishlist)
            title.visibility = View.VISIBLE
            title.setText(StringRes.shop_category_wishes)
        }
    }

    private fun bindPurchasedCategory() {
        with(vb) {
            image.setImageResource(DrawableRes3.shop_item_category_bg_purchases)
            icon.visibility = View.VISIBLE
            icon.loadResourceExt(DrawableRes3.shop_item_category_icon_purchases)
            title.visibility = View.VISIBLE
            title.setText(StringRes.shop_category_purchased)
        }
    }

    private fun bindGiftsCategory() {
        with(vb) {
            image.setImageResource(DrawableRes3.shop_item_category_bg_gifts)
            icon.visibility = View.VISIBLE
            icon.loadResourceExt(DrawableRes3.shop_item_category_icon_gifts)
            title.visibility = View.VISIBLE
            title.setText(StringRes.shop_category_gifts)
        }
    }

    /**
     * The icon and title are hidden for custom categories. A null imagePath shows the
     * empty-preview resource directly; otherwise the path is loaded, with the same resource as its
     * empty image.
     */
    private fun bindCustomCategory(category: Category) {
        with(vb) {
            icon.visibility = View.GONE
            title.visibility = View.GONE
            val icen = category.imagePath
            if (icen != null) {
                image.loadPathWithOptions(
                    path = icen,
                    emptyImageResId = DrawableRes.puzzle_selector_empty_preview
                )
            } else {
                image.setImageResource(DrawableRes.puzzle_selector_empty_preview)
            }
        }
    }

    /**
     * A one-word title is held to one line and anything else to two. For example, a title of one
     * word gives 1 and a title of two words gives 2.
     */
    private fun updateTitleMaxLines() {
        with(vb.title) {
            val words = text.toString().countWords()
            maxLines = if (words == 1) 1 else 2
        }
    }

    fun bind(model: ShopItem, rootClickListener: View.OnClickListener) {
        when (model.category) {
            CategoryType.WISH_LIST -> bindWishlistCategory()
            CategoryType.PURCHASED -> bindPurchasedCategory()
            CategoryType.GIFTS -> bindGiftsCategory()
            // CATEGORY items must carry a categoryFilter, or the !! throws. Any other type is
            // rejected just below.
            CategoryType.CATEGORY -> bindCustomCategory(model.categoryFilter!!)
            else -> throw IllegalArgumentException("Illegal category type: ${model.category}")
        }
        // This runs after the binder so the line limit is based on the title text that was just
        // set.
        updateTitleMaxLines()
        // The listener is set again on every bind so a reused row never keeps the previous item's
        // listener.
        vb.root.setOnClickListener(rootClickListener)
    }
}
