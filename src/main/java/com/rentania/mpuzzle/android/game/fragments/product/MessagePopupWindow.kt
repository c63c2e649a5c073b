/*
 * Shows a text message in a focusable, wrap-content popup with the shared hint animation,
 * dismissed through the base class's autoDismiss.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow
import app.ui.binding3.ProductLockHintBinding

class MessagePopupWindow(
    val vb: ProductLockHintBinding
) : BasePopupWindow(vb.root, WRAP_CONTENT, WRAP_CONTENT, true) {

    init {
        animationStyle = StyleAndStringResources.common_hint_animation

        autoDismiss()
    }

    var message: String = ""
        set(value) {
            field = value
            vb.message.text = value
        }
}
