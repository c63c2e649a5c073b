/*
 * Renders PiecesArea inside a Box using the days of the shared mainPiecesPreview and an empty
 * image string, and exposes each renderer as a stored composable lambda.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

// Preview content for PiecesArea, wrapped in a Box.
object PiecesAreaSingletons {

  @Composable
  fun renderPiecesArea() {
    Box { PiecesArea(image = "", days = mainPiecesPreview.days) }
  }


  @Composable
  fun renderPiecesAreaAlt() {
    Box { PiecesArea(image = "", days = mainPiecesPreview.days) }
  }


  /**
   * Second pairs with the plain renderer, and First pairs with the Alt one.
   */
  val previewLambdaSecond = @Composable {
    renderPiecesArea()
  }

  val previewLambdaFirst = @Composable {
    renderPiecesAreaAlt()
  }

}
