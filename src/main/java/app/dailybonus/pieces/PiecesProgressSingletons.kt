/*
 * Renders PiecesProgress directly from the progress and checkpoints of the shared
 * mainPiecesPreview, through two identically built renderers that each back a stored composable
 * lambda.
 */
package app.dailybonus.pieces

import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

// Preview content for PiecesProgress.
object PiecesProgressSingletons {

  @Composable
  fun renderPiecesProgress() {
    PiecesProgress(
      progress = mainPiecesPreview.progress,
      checkpoints = mainPiecesPreview.checkpoints
    )
  }


  @Composable
  fun renderPiecesProgressAlt() {
    PiecesProgress(
      progress = mainPiecesPreview.progress,
      checkpoints = mainPiecesPreview.checkpoints
    )
  }

  /**
   * First is declared before Second here, but First still wraps the Alt renderer and Second the
   * plain one.
   */
  val previewLambdaFirst = @Composable {
    renderPiecesProgressAlt()
  }

  val previewLambdaSecond = @Composable {
    renderPiecesProgress()
  }

}
