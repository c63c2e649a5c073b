/*
 * Groups three View calls available from API 28: pivot reset and the ambient and spot outline
 * shadow colors. Each passes its arguments straight through, and @RequiresApi makes lint require
 * an SDK check at call sites.
 */
package com.jaldavo.sdk.internal

import android.view.View
import androidx.annotation.RequiresApi

// View pivot and outline shadow calls available from API 28.
@RequiresApi(28)
private object ViewOutlineHelper {
    fun resetPivot(view: View) {
        return view.resetPivot()
    }

    fun setAmbientShadowColor(view: View, color: Int) {
        return view.setOutlineAmbientShadowColor(color)
    }

    fun setSpotShadowColor(view: View, color: Int) {
        return view.setOutlineSpotShadowColor(color)
    }
}
