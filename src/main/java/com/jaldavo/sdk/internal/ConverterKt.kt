/*
 * Composable helpers that convert between pixels, dp and sp with the current LocalDensity, and
 * read dimension resources as Dp.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun pxToDp(px: Int): Dp = LocalDensity.current.run { px.toDp() }

@Composable
fun dpToSpInt(dp: Int): TextUnit = dpToSp(dp = dimensionResource(id = dp).value)

/**
 * Dividing by fontScale cancels the user's font scaling, so 12 dp at fontScale 1.5 gives 8 sp,
 * which renders at 12 dp.
 */
@Composable
fun dpToSp(dp: Float): TextUnit = (dp / LocalDensity.current.fontScale).sp

@Composable
fun dimenRes(id: Int): Dp = dimensionResource(id = id)

@Composable
fun dpToPx(dp: Float): Float = LocalDensity.current.run { Dp(dp).toPx() }
