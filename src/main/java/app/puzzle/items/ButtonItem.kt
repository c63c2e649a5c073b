/*
 * List row for the gallery and camera buttons; its icon and label are derived from the item type
 * on each read.
 */
package app.puzzle.items

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.AppContext

class ButtonItem(type: ItemType) : ListItem(type) {
    /**
     * Null for any type other than the two button types.
     */
    val drawableRes: Int?
        get() = when (type) {
            ItemType.BTN_GALLERY -> DrawableResourceIds.puzzle_selector_gallery_btn
            ItemType.BTN_CAMERA -> DrawableResourceIds.puzzle_selector_camera_btn
            else -> null
        }
    /**
     * Resolved through the app context on every read; null for non-button types.
     */
    override val name: String?
        get() = when (type) {
            ItemType.BTN_GALLERY -> AppContext.getInstance().getString(StringResourceIds.ps_item_btn_gallery)
            ItemType.BTN_CAMERA -> AppContext.getInstance().getString(StringResourceIds.ps_item_btn_camera)
            else -> null
        }
}
