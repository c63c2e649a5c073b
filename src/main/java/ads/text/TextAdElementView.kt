/*
 * Shows a text ad element as a single TextView, which serves as the form's view and is styled from
 * the base form's appearance values. applyStyle copies text, colour, size, typeface, line limits,
 * spacing, gravity and shadow onto that view, each only when the appearance value is present, and
 * then calls onAdEventTracker. applyBackground either hands the view, corner radius and border to
 * the supplied background provider or, when there is none, builds a GradientBackground from the
 * appearance and insets the text by the border.
 */
package ads.text

import adform.AdFormListener
import adform.BaseAdForm
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import graphics.shader.GradientBackground
import io.bidmachine.rendering.g_2
import io.bidmachine.rendering.internal.event.b_2
import io.bidmachine.rendering.internal.y_2
import io.bidmachine.util.K_2
import params.AdElementParams

class TextAdElementView(
    context: Context,
    assetsHolder: Any,
    repository: g_2,
    adElementParams: AdElementParams,
    adFormListener: AdFormListener,
    eventCallback: b_2,
    brokenCreativeDetector: io.bidmachine.rendering.internal.detector.brokencreative.a_2?
) : BaseAdForm(
    context,
    assetsHolder,
    repository,
    adElementParams,
    adFormListener,
    eventCallback,
    brokenCreativeDetector
) {
    /**
     * Created once per element and returned by view, so every styling call below changes the same
     * instance.
     */
    private val textView = TextView(context)

    override val view: View
        get() = textView

    override fun applyStyle() {
        textView.text = params.getText()

        // A null appearance value leaves the TextView's current setting in place, and the same
        // holds for each let block below.
        appearance.strokeColor?.let {
            textView.setTextColor(it)
        }

        appearance.fontSize?.let {
            // A size of 0f or below is skipped rather than shrinking the text.
            if (it > 0f) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it)
            }
        }

        appearance.fontStyleType?.let {
            textView.typeface = Typeface.create(Typeface.DEFAULT, it.getTypeface())
        }

        appearance.textMaxLines?.let {
            // A limit of 0 or less is skipped, which keeps the earlier line setting.
            if (it > 0) {
                textView.maxLines = it
            }
        }

        appearance.getTextLineSpacingPx(contextAssetsHolder)?.let {
            // The pixel value is added as extra spacing with a multiplier of 1, so spacing only
            // grows by a fixed amount.
            textView.setLineSpacing(it.toFloat(), 1f)
        }

        // Vertical centring is always kept and is combined with whatever horizontal gravity the
        // appearance gives.
        textView.gravity = Gravity.CENTER_VERTICAL or appearance.getTextHorizontalGravity().value

        appearance.shadowColor?.let {
            // Offset and radius come from the same 1dp value, so the shadow shifts right and down
            // by as much as it blurs.
            val offset = K_2.dpToPx(contextAssetsHolder, 1f).toFloat()
            val radius = K_2.dpToPx(contextAssetsHolder, 1f).toFloat()
            textView.setShadowLayer(radius, offset, offset, it)
        }

        textView.includeFontPadding = false

        // Called only after every property above has been set.
        onAdEventTracker.b(this)
    }

    override fun applyBackground(defaultBackground: View, backgroundProvider: y_2?) {
        val cornerRadius = appearance.getCornerRadiusPxOrDefault(contextAssetsHolder)
        val border = appearance.getBorder(contextAssetsHolder)

        // A supplied provider takes over the background completely, and no border padding is
        // applied in that branch.
        if (null != backgroundProvider) {
            backgroundProvider.a(assetsHolder, textView, cornerRadius, border)
        } else {
            val background = GradientBackground().apply {
                setColor(appearance.getBackgroundOrDefault())

                setCornerRadius(cornerRadius.toFloat())

                border?.let {
                    setStroke(border.getStrokeWidthPx(), border.getStrokeColor())

                    // Inset the text by the border width, shifted 2dp upwards
                    textView.setPadding(
                        border.getStrokeWidthPx(),
                        border.getStrokeWidthPx() - K_2.dpToPx(contextAssetsHolder, 2f),
                        border.getStrokeWidthPx(),
                        border.getStrokeWidthPx() + K_2.dpToPx(contextAssetsHolder, 2f),
                    )
                }
            }
            textView.background = background
        }
    }

    companion object
}
