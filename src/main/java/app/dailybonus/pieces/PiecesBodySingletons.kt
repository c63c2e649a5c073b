/*
 * Renders PiecesBody inside a Box with the image and days of the shared mainPiecesPreview; each of
 * two identically built renderers is wrapped in a stored composable lambda.
 */
package app.dailybonus.pieces

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview

// Preview content for PiecesBody, wrapped in a Box.
object PiecesBodySingletons {

  @Composable
  fun renderPiecesBody() {
    Box {
      PiecesBody(
        image = mainPiecesPreview.image,
        days = mainPiecesPreview.days
      )
    }
  }


  @Composable
  fun renderPiecesBodyAlt() {
    Box {
      PiecesBody(
        image = mainPiecesPreview.image,
        days = mainPiecesPreview.days
      )
    }
  }


  /**
   * Second calls the plain renderer, while First calls the Alt variant.
   */
  val previewLambdaSecond = @Composable {
    renderPiecesBody()
  }

  val previewLambdaFirst = @Composable {
    renderPiecesBodyAlt()
  }

}
