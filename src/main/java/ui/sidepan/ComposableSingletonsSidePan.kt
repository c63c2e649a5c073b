/*
 * Holds three composable lambdas with identical content. Each one draws SidePan inside a Box
 * aligned to the top start, passing false and the l and r values of mainPreview.
 */
package ui.sidepan

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.mainPreview

object ComposableSingletonsSidePan {
    @Suppress("VariableNaming")
    internal var lambda1: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            SidePan(false, mainPreview.l, mainPreview.r)
        }
    }

    @Suppress("VariableNaming")
    internal var lambda2: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            SidePan(false, mainPreview.l, mainPreview.r)
        }
    }

    @Suppress("VariableNaming")
    internal var lambda3: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            SidePan(false, mainPreview.l, mainPreview.r)
        }
    }
}
