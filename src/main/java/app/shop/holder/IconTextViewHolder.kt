package app.shop.holder

import app.puzzle.items.ButtonItem
import app.ui.binding3.ItemPuzzleBtnPhotoBinding

/**
 * A camera or gallery button row: its icon and label come from the ButtonItem.
 */
class IconTextViewHolder(private val vb: ItemPuzzleBtnPhotoBinding) : BaseBindingViewHolder<ButtonItem>(vb) {

    override fun bind(item: ButtonItem) {
        super.bind(item)
        item.drawableRes?.let { vb.btnImage.setImageResource(it) }
        vb.text.text = item.name
    }
}
