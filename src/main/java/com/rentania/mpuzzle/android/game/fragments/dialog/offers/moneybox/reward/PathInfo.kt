/*
 * Groups three PointF values: a start, an end and a quadPoint.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

import android.graphics.PointF

data class PathInfo(
    val startPoint: PointF,
    val endPoint: PointF,
    val quadPoint: PointF,
)
