package app.dailybonus.pieces

import androidx.compose.runtime.Composable

object PieceTitleComposableSingletons {

    val titleLambdaFalse: @Composable () -> Unit = {

            PieceTitle(
                day = 4,
                isToday = false
            )
        }

     /**
      * Same day 4 as titleLambdaFalse; only isToday differs, so both states can be compared.
      */
     val titleLambdaTrue: @Composable () -> Unit = {

            PieceTitle(
                day = 4,
                isToday = true
            )
        }
}
