/*
 * Shows a hint message in a popup sized to its content. The popup sets the common hint animation
 * style and calls autoDismiss when it is created.
 */
package com.jaldavo.sdk.internal

import android.view.ViewGroup
import app.ui.binding3.ProductLockHintBinding
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

internal class HintPopup(private val binding: ProductLockHintBinding) :
    BasePopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        animationStyle = AppStyles.common_hint_animation
        autoDismiss()
    }

    private var text = ""

    fun setText(value: String) {
        this.text = value
        binding.message.text = value
    }
}
