/*
 * Holds two stored composable lambdas that draw PieceSunday with the seventh entry of
 * mainPiecesPreview.days and the preview image.
 */
package app.dailybonus.pieces

import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

object PieceSundayComposableSingletons {
    /**
     * Index 6 needs days to hold at least seven entries, or composition throws.
     */
    val sundayPreviewLambda: @Composable () -> Unit = {
            PieceSunday(mainPiecesPreview.days[6], mainPiecesPreview.image)
    }

     /**
      * Same arguments as sundayPreviewLambda, so both render alike.
      */
     val sundayPreviewAltLambda: @Composable () -> Unit = {
            PieceSunday(mainPiecesPreview.days[6], mainPiecesPreview.image)
        }
}
