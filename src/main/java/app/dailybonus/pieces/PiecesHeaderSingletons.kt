/*
 * Renders PiecesHeader directly, with no wrapping Box, from the progress and checkpoints of the
 * shared mainPiecesPreview; each of two identical renderers is also exposed as a stored composable
 * lambda.
 */
package app.dailybonus.pieces

import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

// Preview content for PiecesHeader.
object PiecesHeaderSingletons {

  @Composable
  fun renderPiecesHeader() {
    PiecesHeader(
      progress = mainPiecesPreview.progress,
      checkpoints = mainPiecesPreview.checkpoints
    )
  }


  @Composable
  fun renderPiecesHeaderAlt() {
    PiecesHeader(
      progress = mainPiecesPreview.progress,
      checkpoints = mainPiecesPreview.checkpoints
    )
  }

  /**
   * Second wraps the plain renderer, and First wraps the Alt one.
   */
  val previewLambdaSecond = @Composable {
    renderPiecesHeader()
  }

  val previewLambdaFirst = @Composable {
    renderPiecesHeaderAlt()
  }

}
