package app.shop

import android.graphics.Color
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.utils.loadAsync
import com.rentania.utils.loadAsyncCrop
import shop.res.ShopDrawables
import shop.ui.binding.ShopItemCategoryHeaderBinding

/**
 * The header of a shop category: banner with its gradient, icon, title and description. The
 * purchases category offers restoring purchases; a shareable category shows the share button.
 */
class ShopCategoryHeaderViewHolder(
    private val binding: ShopItemCategoryHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem, onRestorePurchasesClick: () -> Unit, onShareClick: () -> Unit) {
        val bannerUrl = model.bannerUrl
        if (bannerUrl.isNullOrEmpty()) {
            binding.banner.setImageResource(DrawableResourceIds.puzzle_selector_empty_preview)
        } else {
            binding.banner.loadAsyncCrop(bannerUrl, DrawableResourceIds.puzzle_selector_empty_preview)
        }

        val gradient = model.featureInfo
        binding.bannerGradient.isVisible = gradient != null
        if (gradient != null) {
            binding.bannerGradient.setColors(Color.parseColor(gradient.color1), Color.parseColor(gradient.color2))
        }

        val iconUrl = model.iconUrl
        when {
            model.category == ShopCategoryType.GIFTS -> binding.icon.loadAsync(ShopDrawables.shop_item_category_header_icon_gifts)
            model.category == ShopCategoryType.PURCHASED -> binding.icon.loadAsync(ShopDrawables.shop_item_category_header_icon_purchases)
            model.category == ShopCategoryType.WISH_LIST -> binding.icon.loadAsync(ShopDrawables.shop_item_category_header_icon_wishlist)
            !iconUrl.isNullOrEmpty() -> binding.icon.loadAsyncCrop(iconUrl, ShopDrawables.shop_item_category_header_icon)
            else -> binding.icon.loadAsync(ShopDrawables.shop_item_category_header_icon)
        }

        binding.title.text = model.title
        binding.subtitle.isVisible = false
        binding.description.text = model.description
        binding.description.isVisible = !model.description.isNullOrEmpty()

        val canRestore = model.category == ShopCategoryType.PURCHASED
        binding.restorePurchasesButton.isVisible = canRestore
        binding.restorePurchasesSpace.isVisible = canRestore
        binding.restorePurchasesButton.setOnClickListener { onRestorePurchasesClick() }

        binding.shareButton.isVisible = model.showCounter
        binding.shareButton.setOnClickListener { onShareClick() }
    }
}
