/*
 * Describes a click region by center and spread, with defaults of (0.5, 0.5) and (0.10, 0.10),
 * plus an optional seed.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF

data class ClickArea(
    // 中心位置
    val center: PointF = defaultCenter,
    // 扩散范围
    val spread: PointF = defaultSpread,
    val seed: Long? = null,
) {

    companion object {
        val defaultCenter = PointF(0.5f, 0.5f)
        val defaultSpread = PointF(0.10f, 0.10f)
    }
}
