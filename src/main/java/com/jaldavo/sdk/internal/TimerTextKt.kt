/*
 * Hosts a TimerTextView in Compose. The factory creates the view once, and applyTimerStyle then
 * converts color and text size, picks a bold or normal typeface, applies accuracy and time type,
 * optionally disables click fade, and finally starts the timer with timeLeft.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.rentania.mpuzzle.android.widget.TimeType
import com.rentania.mpuzzle.android.widget.TimerTextView

@Composable
fun TimerText(
    timeLeft: Long,
    color: Long,
    textSize: Long,
    modifier: Modifier = Modifier,
    accuracy: TimeAccuracy? = TimeAccuracy.ACCURATE,
    timeType: TimeType? = TimeType.LOCAL,
    fontWeight: CoroutineScopeHolder? = CoroutineScopeHolder.Companion.normal(),
    clickFadeDisabled: Boolean = true
) {
    // The update lambda runs after the view is created and again on later recompositions, so each
    // pass restarts the timer with the current timeLeft.
    AndroidView(
        factory = { context ->
            createTimerTextView(context)
        },
        modifier = modifier,
        update = { view ->
            applyTimerStyle(
                color = color,
                textSize = textSize,
                fontWeight = fontWeight,
                accuracy = accuracy,
                timeType = timeType,
                clickFadeDisabled = clickFadeDisabled,
                timeLeft = timeLeft,
                view = view
            )
        }
    )
}

private fun createTimerTextView(context: Context): TimerTextView {
    return TimerTextView(context)
}

private fun applyTimerStyle(
    color: Long,
    textSize: Long,
    fontWeight: CoroutineScopeHolder?,
    accuracy: TimeAccuracy?,
    timeType: TimeType?,
    clickFadeDisabled: Boolean,
    timeLeft: Long,
    view: TimerTextView
) {
    view.setTextColor(ColorUtils.toArgb(color))
    view.setTextSize(TextUnitOps.value(textSize))
    view.includeFontPadding = false
    // Only the bold weight maps to a typeface style; everything else is drawn normal.
    view.setTypeface(
        null,
        if (fontWeight == CoroutineScopeHolder.Companion.bold()) Typeface.BOLD else Typeface.NORMAL
    )
    view.setAccuracy(accuracy)
    view.setTimeType(timeType)
    // There is no else branch, so passing false later leaves an already disabled fade disabled on
    // the same view.
    if (clickFadeDisabled) {
        view.disableClickFade()
    }
    // Runs last, so the timer starts only after every style and mode setting above has been
    // applied.
    view.startWithTimeLeft(timeLeft)
}
