/*
 * Draws a small AD label for a display banner: white bold centered text on a black rectangle whose
 * alpha comes from AdView config, all set once at construction.
 */
package io.oblatec.internal.admark

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import io.oblatec.internal.rewardpopup.AdView
import io.oblatec.internal.ui.DisplayUtils

/**
 * A simple view that displays the 'AD' label on top of the display banner, indicating the displaying ad
 */
class AdMarkView @JvmOverloads
@SuppressLint("SetTextI18n")
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {
  // Resolved on first access, which happens in init, to turn the 2 dp corner radius into pixels.
  private val densityPixelsToPixelScale: Float by lazy { DisplayUtils.getDeviceDensityPixelScale(context) }

  init {
    val cornerRadius =
      DisplayUtils.densityPixelsToPixels(
        densityPixelsToPixelScale,
        2,
      )
    val backgroundDrawable =
      GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(Color.BLACK)
        alpha = AdView.config.AD_MARK_TRANSPARENCY
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // left corners are rounded.
        cornerRadii = floatArrayOf(cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
      }

    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6f)
    text = "AD"
    setTypeface(null, Typeface.BOLD)
    setTextColor(Color.WHITE)
    gravity = Gravity.CENTER

    background = backgroundDrawable

    // Adds synthetic bold on top of the bold typeface.
    paint.isFakeBoldText = true
    letterSpacing = 0.05f
  }

  companion object
}
