/*
 * Keeps one composable lambda that shows TimerText at zero time left, black, at 14sp, for
 * TimerTextPreview.
 */
package beldavex.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object TimerTextSingletons {
    val timerTextLambda: @Composable () -> Unit =
        { TimerText(timeLeft = 0, color = Color.Black, fontSize = 14.sp) }
}
