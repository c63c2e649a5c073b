/*
 * Supplies four stored composable lambdas, each drawing one Piece from the shared
 * mainPiecesPreview data at the same width and height taken from dimension resources. They differ
 * only in which entry of mainPiecesPreview.days they pass, index 4 or index 2, so the list must
 * hold at least five entries.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources5.DimenRes
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

object PieceComposableSingletons {
    /**
     * Index 4 is the fifth element of days; a shorter list throws when the lambda is composed.
     */
    val previewDay4Lambda: @Composable () -> Unit = {
            Piece(
                day = mainPiecesPreview.days[4],
                modifier = Modifier
                    .width(dimensionResource(DimenRes.main_piece_1_w))
                    .height(dimensionResource(DimenRes.main_piece_1_h))
            )
    }

    /**
     * Same size as the index 4 lambdas, so any visual difference comes from the day data alone.
     */
    val previewDay2Lambda: @Composable () -> Unit= {
            Piece(
                day = mainPiecesPreview.days[2],
                modifier = Modifier
                    .width(dimensionResource(DimenRes.main_piece_1_w))
                    .height(dimensionResource(DimenRes.main_piece_1_h))
            )
        }

    /**
     * Identical in content to previewDay4Lambda.
     */
    val previewDay4AltLambda: @Composable () -> Unit  = {
            Piece(
                day = mainPiecesPreview.days[4],
                modifier = Modifier
                    .width(dimensionResource(DimenRes.main_piece_1_w))
                    .height(dimensionResource(DimenRes.main_piece_1_h))
            )
        }

     /**
      * Identical in content to previewDay2Lambda.
      */
     val previewDay2AltLambda: @Composable () -> Unit = {
            Piece(
                day = mainPiecesPreview.days[2],
                modifier = Modifier
                    .width(dimensionResource(DimenRes.main_piece_1_w))
                    .height(dimensionResource(DimenRes.main_piece_1_h))
            )
        }
}
