/*
 * Holds two Compose preview lambdas that show SidePanBlockFree at full height and fixed widths,
 * using mainPreview.l and mainPreview.r.
 */
package ui.sidepan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrito.feature.beldavex.presentation.main.mainPreview

internal object SidePanBlockFreeSingletons {
    /**
     * Stored as fields, so callers get the same lambda instance every time.
     */
    val narrowPreviewLambda: @Composable () -> Unit = { narrowPreview() }

    val widePreviewLambda: @Composable () -> Unit = { widePreview() }

    @Composable
    private fun widePreview() {
        Box() {
            // The wide variant is 138.dp, against 105.dp for the narrow one. The outer Box adds no
            // modifier.
            Box(Modifier.fillMaxHeight().width(138.dp)) {
                SidePanBlockFree(
                    mainPreview.l,
                    mainPreview.r,
                )
            }
        }
    }

    @Composable
    private fun narrowPreview() {
        Box() {
            Box(Modifier.fillMaxHeight().width(105.dp)) {
                SidePanBlockFree(
                    mainPreview.l,
                    mainPreview.r,
                )
            }
        }
    }
}
