package app.dailybonus.pieces

import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.MainPreviewProvider

// Preview content for PiecesHeader.
object PiecesHeaderSingletons {

  @Composable
  fun renderPiecesHeader() {
    PiecesHeader(
      progress = MainPreviewProvider.mainPiecesPreview.progress,
      checkpoints = MainPreviewProvider.mainPiecesPreview.checkpoints
    )
  }


  @Composable
  fun renderPiecesHeaderAlt() {
    // Identical to renderPiecesHeader; both read progress and checkpoints from mainPiecesPreview.
    PiecesHeader(
      progress = MainPreviewProvider.mainPiecesPreview.progress,
      checkpoints = MainPreviewProvider.mainPiecesPreview.checkpoints
    )
  }

  /**
   * Second calls the plain render and First the Alt, as in the other Singletons objects.
   */
  val previewLambdaSecond = @Composable {
    renderPiecesHeader()
  }

  val previewLambdaFirst = @Composable {
    renderPiecesHeaderAlt()
  }

}
