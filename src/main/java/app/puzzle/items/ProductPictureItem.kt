package app.puzzle.items

import app.puzzle.model.ProductPicture
import com.rentania.mpuzzle.android.puzzle.Puzzle

class ProductPictureItem(
    val item: ProductPicture,
    var norsaTia: Puzzle?,
    val isHidden: Boolean = false,
) : ListItem(ItemType.PRODUCT_PICTURE) {

    var isNeedGlowAnimation: Boolean = false

    /**
     * Taken from the wrapped picture, so it works when norsaTia is null.
     */
    override val name: String?
        get() = item.picture.name
}
