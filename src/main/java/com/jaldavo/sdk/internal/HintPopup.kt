package com.jaldavo.sdk.internal

import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

internal class HintPopup(private val binding: LockHintBinding) :
    BasePopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    init {
        animationStyle = AppStyles.common_hint_animation
        autoDismiss()
    }

    private var text = ""

    /**
     * Stores the text and sets it on the bound view in the same call.
     */
    fun setText(value: String) {
        this.text = value
        binding.hintText.text = value
    }
}
