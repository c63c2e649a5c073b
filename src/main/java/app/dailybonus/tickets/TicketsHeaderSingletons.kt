/*
 * Keeps two composable lambdas as object properties that render TicketsHeader from the progress
 * and checkpoints of mainPiecesPreview, each wrapped in a Box aligned to the top start.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

internal object TicketsHeaderSingletons {
    val headerPreviewLambda: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            // Passes isVertical = false, so this lambda and headerPreviewLambdaAlt together cover
            // both values of the flag with the same data.
            TicketsHeader(
                progress = mainPiecesPreview.progress,
                checkpoints = mainPiecesPreview.checkpoints,
                isVertical = false,
            )
        }
    }

    /**
     * Differs from headerPreviewLambda only in isVertical = true. The two show the same progress
     * and checkpoints with and without titles.
     */
    val headerPreviewLambdaAlt: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            TicketsHeader(
                progress = mainPiecesPreview.progress,
                checkpoints = mainPiecesPreview.checkpoints,
                isVertical = true,
            )
        }
    }
}
