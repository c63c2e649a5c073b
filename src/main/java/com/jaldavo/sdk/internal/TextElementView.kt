/*
 * Renders a text ad element as a single TextView. bind copies the content text and each non-null
 * style value onto the view, skipping non-positive sizes and line counts, then reports readiness
 * to the form listener. applyStyle either delegates the background to a supplied BackgroundStyle
 * or builds the drawable itself from color, corner radius and an optional border.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView

internal class TextElementView(
    context: Context,
    assetsHolder: Any,
    repository: AdRepository,
    adElementParams: AdElementParams,
    adFormListener: AdFormListener,
    eventCallback: ScreenCallbacks,
    adElementConfig: AdElementConfig?,
) : TextElement(
    context,
    assetsHolder,
    repository,
    adElementParams,
    adFormListener,
    eventCallback,
    adElementConfig
) {
    companion object {
        /**
         * Used in dp for both the shadow offset and the blur radius, converted to pixels on each
         * bind.
         */
        private const val PADDING_DP = 1f
    }

    private val textView = TextView(context)

    override fun getView(): View = textView

    override fun bind() {
        textView.text = content().text()
        style().textColor()?.let {
            textView.setTextColor(it)
        }
        style().textSize()?.let {
            // A zero or negative size leaves the TextView's default text size in place.
            if (it > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
            }
        }
        style().fontWeight()?.let {
            textView.setTypeface(Typeface.create(Typeface.DEFAULT, it.typefaceStyle()))
        }
        style().maxLines()?.let {
            if (it > 0) {
                textView.maxLines = it
            }
        }
        // The style's spacing becomes the added extra with a multiplier of 1, so the font's own
        // line height is kept.
        style().lineSpacing(viewContext())?.let {
            textView.setLineSpacing(it.toFloat(), 1f)
        }
        // Text is always vertically centered; only the horizontal part comes from the style's
        // alignment.
        textView.setGravity(Gravity.CENTER_VERTICAL or style().alignment().gravity())
        style().shadowColor()?.let {
            val offset = DensityUtils.dpToPx(viewContext(), PADDING_DP)
            val radius = DensityUtils.dpToPx(viewContext(), PADDING_DP)
            // The shadow is drawn 1 dp right and 1 dp down, with a 1 dp blur radius.
            textView.setShadowLayer(radius.toFloat(), offset.toFloat(), offset.toFloat(), it)
        }
        textView.setIncludeFontPadding(false)
        // Called last, so the listener receives a fully configured view.
        formListener().onElementReady(this)
    }

    override fun applyStyle(view: View, backgroundStyle: BackgroundStyle?) {
        val corner = style().cornerRadius(viewContext())
        val stroke = style().border(viewContext())
        if (backgroundStyle != null) {
            backgroundStyle.applyTo(
                container(),
                textView,
                corner,
                stroke
            )
        } else {
            textView.background = ey1().apply {
                applyColor(style().backgroundColor())
                applyCornerRadius(corner)
                if (stroke != null) {
                    applyStroke(stroke.width(), stroke.color())
                    // With a border, side padding equals the stroke width and 2 dp shifts from top
                    // to bottom; for example, a 6 px stroke at density 2 gives a top of 2 px and a
                    // bottom of 10 px.
                    textView.setPadding(
                        stroke.width(),
                        stroke.width() - DensityUtils.dpToPx(
                            viewContext(),
                            2f
                        ),
                        stroke.width(),
                        stroke.width() + DensityUtils.dpToPx(
                            viewContext(),
                            2f
                        )
                    )
                }
            }
        }
    }
}
