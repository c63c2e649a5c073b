/*
 * Binds one shop category tile: onBindViewHolder picks a layout from the item's category type,
 * then sets the title's line limit and attaches the click listener. Offer-backed categories show
 * only a cropped preview image. The wishlist, purchases and gifts tiles show a fixed background, a
 * loaded icon and a localized title. Holders are recycled, so each branch sets the visibility of
 * both icon and title itself instead of relying on an earlier bind.
 */
package app.shop

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.puzzle.model.Offer
import shop.res.ShopDrawables
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.utils.countWords
import com.rentania.utils.loadAsync
import com.rentania.utils.loadAsyncCrop
import shop.ui.binding.ShopItemCategoryBinding

class ShopCategoryViewHolder(
    private val binding: ShopItemCategoryBinding
): RecyclerView.ViewHolder(binding.root) {

    /**
     * Hides the icon and the title. When previewUrl is null, the empty-preview drawable is set
     * directly and nothing is loaded.
     */
    private fun bindCategoryPreview(category: Offer) {
        binding.icon.isVisible = false
        binding.title.isVisible = false

        val previewUrl = category.previewUrl
        if (previewUrl != null) {
            binding.image.loadAsyncCrop(previewUrl, DrawableResourceIds.puzzle_selector_empty_preview)
        } else {
            binding.image.setImageResource(DrawableResourceIds.puzzle_selector_empty_preview)
        }
    }

    private fun bindWishlistCategory() {
        binding.image.setImageResource(ShopDrawables.shop_item_category_bg_wishlist)
        binding.icon.isVisible = true
        binding.icon.loadAsync(ShopDrawables.shop_item_category_icon_wishlist)
        binding.title.isVisible = true
        binding.title.setText(StringResourceIds.shop_category_wishes)
    }

    private fun bindPurchasesCategory() {
        binding.image.setImageResource(ShopDrawables.shop_item_category_bg_purchases)
        binding.icon.isVisible = true
        binding.icon.loadAsync(ShopDrawables.shop_item_category_icon_purchases)
        binding.title.isVisible = true
        binding.title.setText(StringResourceIds.shop_category_purchased)
    }

    private fun bindGiftsCategory() {
        binding.image.setImageResource(ShopDrawables.shop_item_category_bg_gifts)
        binding.icon.isVisible = true
        binding.icon.loadAsync(ShopDrawables.shop_item_category_icon_gifts)
        binding.title.isVisible = true
        binding.title.setText(StringResourceIds.shop_category_gifts)
    }

    /**
     * Allows two lines unless the title is exactly one word. "Gifts" counts 1 and gets one line, a
     * two-word title counts 2 and gets two lines, and a count of 0 also gets two.
     */
    private fun updateTitleMaxLines() {
        val title = binding.title.text.toString()
        val countWords = title.countWords()
        binding.title.maxLines = if (countWords != 1) 2 else 1
    }

    fun getVb(): ShopItemCategoryBinding = binding

    fun onBindViewHolder(model: ShopItem, rootClickListener: View.OnClickListener) {
        // Any category type other than these four throws IllegalArgumentException. CATEGORY items
        // must carry categoryInfo, or the !! throws.
        when (model.category) {
            ShopCategoryType.CATEGORY -> bindCategoryPreview(model.categoryInfo!!)
            ShopCategoryType.WISH_LIST -> bindWishlistCategory()
            ShopCategoryType.PURCHASED -> bindPurchasesCategory()
            ShopCategoryType.GIFTS -> bindGiftsCategory()
            else -> throw IllegalArgumentException("Illegal category type: ${model.category}")
        }
        // Runs after the branch so the line limit matches the text that branch just set.
        updateTitleMaxLines()
        binding.root.setOnClickListener(rootClickListener)
    }
}
