/*
 * Converts between pixels, dp and sp during composition using the current LocalDensity, and reads
 * dimension resources. The extension forms at the end only forward to these functions. Each has a
 * JvmName so it does not clash on the JVM with the same-named function that takes the same
 * parameter.
 */
package app.res.ids

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun pxToDp(px: Int): Dp {
    return with(LocalDensity.current) {
        px.toDp()
    }
}
@Composable
fun dpToPx(dp: Dp): Float {
    return with(LocalDensity.current) {
        dp.toPx()
    }
}
@Composable
fun dpToSp(id: Int): TextUnit = dpToSp(dimensionResource(id))

@Composable
fun dpToSp(dp: Dp): TextUnit {
    // Dividing by the font scale makes the sp result render at the same size as the dp. For
    // example, 20dp at fontScale 2 gives 10sp.
    return (dp.value / LocalDensity.current.fontScale).sp
}

@Composable
fun dr(id: Int): Dp {
    return dimensionResource(id)
}

/** Extension forms of the helpers above, for a dimension resource id or a Dp. */
@Composable
@JvmName("drOf")
fun Int.dr(): Dp = dr(this)

@Composable
@JvmName("dpToSpOfId")
fun Int.dpToSp(): TextUnit = dpToSp(this)

@Composable
@JvmName("dpToSpOf")
fun Dp.dpToSp(): TextUnit = dpToSp(this)

@Composable
@JvmName("dpToPxOf")
fun Dp.dpToPx(): Float = dpToPx(this)

@Composable
@JvmName("pxToDpOf")
fun Int.pxToDp(): Dp = pxToDp(this)
