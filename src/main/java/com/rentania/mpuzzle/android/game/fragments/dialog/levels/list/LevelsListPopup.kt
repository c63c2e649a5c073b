/*
 * Popup window built from the locked-level hint binding, wrapping its content in both directions.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.view.ViewGroup
import app.levels.binding.LevelsListLevelLockedHintBinding
import com.rentania.mpuzzle.android.StyleAndStringResources
import com.rentania.mpuzzle.android.game.popupwindow.BasePopupWindow

class LevelsListPopup(val vb: LevelsListLevelLockedHintBinding) : BasePopupWindow(vb.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    /**
     * On creation it applies the common hint animation and calls autoDismiss.
     */
    init {
        setAnimationStyle(StyleAndStringResources.common_hint_animation)
        autoDismiss()
    }
}
