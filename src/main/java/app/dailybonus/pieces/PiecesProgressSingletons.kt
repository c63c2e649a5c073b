package app.dailybonus.pieces

import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.MainPreviewProvider

// Preview content for PiecesProgress.
object PiecesProgressSingletons {

  @Composable
  fun renderPiecesProgress() {
    PiecesProgress(
      progress = MainPreviewProvider.mainPiecesPreview.progress,
      checkpoints = MainPreviewProvider.mainPiecesPreview.checkpoints
    )
  }


  @Composable
  fun renderPiecesProgressAlt() {
    // Same arguments as renderPiecesProgress, so both lambdas draw the same content.
    PiecesProgress(
      progress = MainPreviewProvider.mainPiecesPreview.progress,
      checkpoints = MainPreviewProvider.mainPiecesPreview.checkpoints
    )
  }

  /**
   * Declared before Second here, but First still wraps the Alt render.
   */
  val previewLambdaFirst = @Composable {
    renderPiecesProgressAlt()
  }

  val previewLambdaSecond = @Composable {
    renderPiecesProgress()
  }

}
