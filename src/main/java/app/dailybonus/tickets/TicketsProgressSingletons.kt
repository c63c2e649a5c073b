/*
 * Stores two composable lambdas in an object; each renders TicketsProgress from the progress and
 * checkpoints of mainPiecesPreview inside a Box with top-start alignment.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

internal object TicketsProgressSingletons {
    val progressPreviewLambda: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            TicketsProgress(
                progress = mainPiecesPreview.progress,
                checkpoints = mainPiecesPreview.checkpoints,
            )
        }
    }

    /**
     * Matches progressPreviewLambda argument for argument, so both lambdas make the same call on
     * the same data.
     */
    val progressPreviewLambdaAlt: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            TicketsProgress(
                progress = mainPiecesPreview.progress,
                checkpoints = mainPiecesPreview.checkpoints,
            )
        }
    }
}
