/*
 * Wraps the download hint layout in a wrap-content popup using the shared hint animation and
 * autoDismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import app.ui.binding3.ProductDownloadHintBinding

class ProductHintPopup(
    val vb: ProductDownloadHintBinding,
) : BasePopupWindow(vb.root, WRAP_CONTENT, WRAP_CONTENT, focusable = false) {

    init {
        animationStyle = StyleAndStringResources.common_hint_animation
        // Because the popup is not focusable, the screen beneath keeps focus, and this flag still
        // reports outside touches to the popup.
        isOutsideTouchable = true

        autoDismiss()
    }
}
