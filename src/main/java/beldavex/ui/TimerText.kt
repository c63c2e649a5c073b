/*
 * Embeds the view-based TimerTextView in Compose. TimerText builds a setup lambda that styles the
 * view and starts its countdown. AndroidView creates the view once and applies that lambda as its
 * update step. The preview draws the timer inside MagicPuzzleTheme through a shared lambda.
 */
package beldavex.ui

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.viewinterop.AndroidView
import app.res.ids.MagicPuzzleTheme
import com.rentania.mpuzzle.android.widget.TimeType
import com.rentania.mpuzzle.android.widget.TimerTextView
import com.jaldavo.sdk.internal.TimeAccuracy

@Composable
fun TimerText(
    timeLeft: Long,
    color: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    accuracy: TimeAccuracy = TimeAccuracy.ACCURATE,
    timeType: TimeType = TimeType.LOCAL,
    fontWeight: FontWeight = FontWeight.Normal,
    disableClickFade: Boolean = true,
) {
    // The lambda is keyed on every parameter, so a new one reaches AndroidView only when a
    // parameter changes. Each run calls startWithTimeLeft again, which restarts the countdown from
    // timeLeft.
    val setup = remember(
        timeLeft, color, fontSize, accuracy, timeType, fontWeight, disableClickFade,
    ) {
        { view: TimerTextView ->
            view.setTextColor(color.toArgb())
            view.setTextSize(fontSize.value)
            view.includeFontPadding = false
            // Any weight other than Bold, such as SemiBold, falls back to the normal typeface.
            view.setTypeface(null, if (fontWeight == FontWeight.Bold) Typeface.BOLD else Typeface.NORMAL)
            view.accuracy = accuracy
            view.timeType = timeType
            if (disableClickFade) view.disableClickFade()
            view.startWithTimeLeft(timeLeft)
            Unit
        }
    }
    AndroidView(
        factory = { context -> TimerTextView(context) },
        modifier = modifier,
        update = setup,
    )
}

@Composable
fun TimerTextPreview() {
    MagicPuzzleTheme {
        TimerTextSingletons.timerTextLambda()
    }
}
