package ui.spans

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Touchable span. Provides view color change feature on touch.
 */
abstract class TouchableSpan constructor(
    private val textColor: Int,
    private val touchedTextColor: Int
) : ClickableSpan() {

    var isTouched = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color follows isTouched at each redraw, so the text must be redrawn after it
        // changes.
        ds.color = if (isTouched) touchedTextColor else textColor
    }
}
