package app.shop

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.DrawableResourceIds
import shop.ui.binding.ShopItemBannerBinding

/**
 * The charity subscription banner; its picture is fixed, so only the click is bound.
 */
class CharityEventViewHolder(
    private val binding: ShopItemBannerBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun onBindViewHolder(rootClickListener: View.OnClickListener) {
        binding.image.setImageResource(DrawableResourceIds.shop_item_charity_event)
        binding.root.setOnClickListener(rootClickListener)
    }
}
