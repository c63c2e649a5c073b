/*
 * Binds a banner row by loading the featured item's image URL, cropped, and making the whole row
 * clickable.
 */
package app.shop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.utils.loadAsyncCrop
import shop.ui.binding.ShopItemBannerBinding

class ShopImageViewHolder(private val binding: ShopItemBannerBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(model: ShopItem, rootClickListener: View.OnClickListener) {
        val imageUrl = model.featured.imageUrl
        // imageUrl must be non-null here, because a null URL throws at the !!.
        binding.image.loadAsyncCrop(imageUrl!!, DrawableResourceIds.puzzle_selector_empty_preview)
        binding.root.setOnClickListener(rootClickListener)
    }

}
