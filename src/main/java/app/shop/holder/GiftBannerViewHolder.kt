package app.shop.holder

import android.graphics.Color
import androidx.core.view.isVisible
import app.puzzle.items.HeaderItem
import app.ui.binding3.ProductItemHeaderBinding
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.utils.loadAsyncCrop

/**
 * The package header: title, texts, puzzle count, icon and banner, and the gift button, which
 * calls onBuyGiftClick.
 */
class GiftBannerViewHolder(
    private val vb: ProductItemHeaderBinding,
    private val onBuyGiftClick: () -> Unit
) : BaseBindingViewHolder<HeaderItem>(vb) {

    override fun bind(item: HeaderItem) {
        super.bind(item)
        with(vb) {
            title.text = item.title
            subtitle.text = item.subtitle
            subtitle.isVisible = !item.subtitle.isNullOrEmpty()
            description.text = item.description
            description.isVisible = !item.description.isNullOrEmpty()
            puzzlesCount.text = item.puzzlesCount.toString()
            val iconUri = item.icon
            if (iconUri == null) {
                icon.setImageResource(DrawableResourceIds.puzzle_selector_empty_preview)
            } else {
                icon.loadAsyncCrop(iconUri.toString(), DrawableResourceIds.puzzle_selector_empty_preview)
            }
            val bannerUri = item.banner
            if (bannerUri == null) {
                banner.setImageResource(DrawableResourceIds.puzzle_selector_empty_preview)
            } else {
                banner.loadAsyncCrop(bannerUri.toString(), DrawableResourceIds.puzzle_selector_empty_preview)
            }
            val gradient = item.bannerGradient
            bannerGradient.isVisible = gradient != null
            if (gradient != null) {
                bannerGradient.setColors(Color.parseColor(gradient.color1), Color.parseColor(gradient.color2))
            }
            buyGiftBtn.isVisible = item.isGiftBtnVisible
            buyGiftBtn.setOnClickListener { onBuyGiftClick() }
        }
    }
}
