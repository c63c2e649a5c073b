/*
 * Holds two composable lambdas as object properties, each drawing TicketsBody inside a top-start
 * Box from the image and days of the shared mainPiecesPreview value.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

internal object TicketsBodySingletons {
    val bodyPreviewLambda: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            TicketsBody(
                mainPiecesPreview.image,
                mainPiecesPreview.days,
            )
        }
    }

    /**
     * Builds the same tree as bodyPreviewLambda, with the same arguments.
     */
    val bodyPreviewLambdaAlt: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.TopStart) {
            TicketsBody(
                mainPiecesPreview.image,
                mainPiecesPreview.days,
            )
        }
    }
}
