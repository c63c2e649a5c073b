/*
 * Immutable header row data: title texts, puzzle count, icon, banner, banner gradient and gift
 * button visibility; it has no name.
 */
package app.puzzle.items

import android.net.Uri
import app.puzzle.model.Gradient

class HeaderItem(
    val title: String,
    val subtitle: String? = null,
    val description: String? = null,
    val puzzlesCount: Int,
    val icon: Uri?,
    val banner: Uri?,
    val bannerGradient: Gradient?,
    val isGiftBtnVisible: Boolean,
) : ListItem(ItemType.HEADER) {
    override val name: Nothing?
        get() = null
}
