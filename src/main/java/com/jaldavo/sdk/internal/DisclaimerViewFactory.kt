/*
 * Builds the view that shows a disclaimer over content: the text is upper-cased in the default
 * locale and drawn in white on a top-to-bottom gradient that runs from transparent to
 * semi-transparent black. Padding, letter spacing, extra line spacing and font padding are all
 * removed. The view is built from the application context, and the base view and the disclaimer's
 * auto-size parameters are passed to its a method before it is returned.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import io.bidmachine.internal.l
import java.util.Locale
import android.graphics.drawable.GradientDrawable

object DisclaimerViewFactory {

    @JvmStatic
    fun createDisclaimerView(
        context: Context,
        disclaimerData: DisclaimerData,
        baseAutoSizeView: View
    ): l {
        val disclaimerView = l(context.applicationContext)

        val textColor = Color.WHITE
        // Alpha 150 of 255, so the bottom of the gradient is about 59% opaque black.
        val backgroundColor = Color.argb(150, 0, 0, 0)

        disclaimerView.text = disclaimerData.getText().uppercase(Locale.getDefault())
        disclaimerView.setPadding(0, 0, 0, 0)
        disclaimerView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, backgroundColor)
        )
        disclaimerView.setTextColor(textColor)
        disclaimerView.letterSpacing = 0f
        disclaimerView.setLineSpacing(0f, 1.0f)
        disclaimerView.includeFontPadding = false

        // If the typeface cannot be created, the error is swallowed and the default typeface
        // stays.
        try {
            disclaimerView.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        } catch (e: Throwable) {
        }

        disclaimerView.a(baseAutoSizeView, disclaimerData.getAutoSizeParams())

        return disclaimerView
    }
}
