/*
 * Holds two composable lambdas that draw SidePanBlockPremium inside a fixed-width, full-height Box
 * wrapped in a top-start Box. Both pass false and the l and r values of mainPreview. They differ
 * only in width, 105 dp and 138 dp, so the same block appears in a narrower and a wider column.
 */
package ui.sidepan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrito.feature.beldavex.presentation.main.mainPreview

object ComposableSingletonsSidePanBlockPremium {
    @Suppress("VariableNaming")
    internal var lambda1: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            // Only this inner Box sets a size: fillMaxHeight takes all the height the outer Box
            // allows and width fixes the column at 105 dp.
            Box(
                modifier = Modifier.fillMaxHeight().width(105.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    SidePanBlockPremium(
                        false,
                        mainPreview.l,
                        mainPreview.r
                    )
                }
            )
        }
    }

    @Suppress("VariableNaming")
    internal var lambda2: @Composable () -> Unit = @Composable {
        Box(contentAlignment = Alignment.TopStart) {
            // Matches lambda1 except for the width, which is 138 dp, 33 dp wider.
            Box(
                modifier = Modifier.fillMaxHeight().width(138.dp),
                contentAlignment = Alignment.TopStart,
                content = {
                    SidePanBlockPremium(
                        false,
                        mainPreview.l,
                        mainPreview.r
                    )
                }
            )
        }
    }
}
