/*
 * Builds styled Android text. It turns "[img src=name/]" markers into drawable ImageSpans, marks a
 * substring as bold, underlined and clickable, and places a drawable over a keyword. It also
 * measures how tall text lays out at a given width. Both getTextWithImages overloads copy the
 * input into a new Spannable and pass it to insertImageSpans, which resolves each marker name to a
 * drawable id in the app's own package. The substring helpers locate their target with indexOf, so
 * only the first occurrence is touched.
 */
package com.rentania.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import ui.spans.TouchableSpan
import java.util.regex.Pattern

object SpanHelper {

    // Replaces every "[img src=name/]" marker with an ImageSpan of the drawable of that name.
    private fun insertImageSpans(context: Context, spannable: Spannable, alignment: Int): Boolean {

        // This becomes true once at least one marker gets an image; getTextWithImages ignores the
        // result.
        var result = false
        // Group 1 is the name, made of one or more letters, digits or underscores. "[img
        // src=star_1/]" yields "star_1", while a name with spaces or dots does not match.
        val p = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E")
        val m = p.matcher(spannable)

        val res = context.resources
        val pkgName = context.packageName

        while (m.find()) {
            var allDelete = true
            // An ImageSpan lying wholly inside the marker is removed, so repeated calls replace
            // images rather than stack them. A span reaching outside the marker stops the scan and
            // leaves this marker without a new image.
            for (span in spannable.getSpans(m.start(), m.end(), ImageSpan::class.java)) {

                if (spannable.getSpanStart(span) >= m.start() && spannable.getSpanEnd(span) <= m.end()) {
                    spannable.removeSpan(span)
                } else {
                    allDelete = false
                    break
                }
            }

            val location = spannable.subSequence(m.start(1), m.end(1)).toString()

            // Trims characters at or below a space from both ends. start advances past leading
            // ones, and the first non-blank character switches the walk to moving end back. For
            // "ab", start stays 0 and end stays 1, and end++ turns that into the exclusive bound
            // 2.
            var start = 0
            var end = location.length - 1
            var endAcceptable = false
            while (start <= end) {
                val index = if (endAcceptable) end else start
                val isWhitespace = location[index] <= ' '
                if (!endAcceptable && !isWhitespace) {
                    endAcceptable = true
                    continue
                } else if (!isWhitespace) {
                    break
                }
                if (!endAcceptable) {
                    start++
                } else {
                    end--
                }
            }
            end++
            val imageId = res.getIdentifier(location.subSequence(start, end).toString(), "drawable", pkgName)

            // getIdentifier gives 0 for a missing drawable; such a marker keeps its text.
            if (allDelete && imageId != 0) {
                // The span covers the whole marker, so the image is drawn in place of the marker
                // text.
                spannable.setSpan(ImageSpan(context, imageId, alignment), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                result = true
            }
        }
        return result
    }

    @JvmStatic
    fun getTextWithImages(text: CharSequence, context: Context): Spannable {
        return getTextWithImages(text, ImageSpan.ALIGN_BASELINE, context)
    }

    @JvmStatic
    fun measureTextHeight(text: CharSequence, width: Int, textSize: Float): Int {
        val textPaint = TextPaint()
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize
        val staticLayout = StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, LINE_SPACING_MULTIPLIER, LINE_SPACING_EXTRA, false)
        return staticLayout.height
    }

    fun addDrawable(spannable: Spannable, drawableRes: Int, align: Int, from: Int, to: Int, context: Context) {
        spannable.setSpan(ImageSpan(context, drawableRes, align), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun configSpan(
        spannableString: Spannable,
        partText: String,
        touchedColorResId: Int,
        normalColorResId: Int,
        clickAction: () -> Unit
    ) {
        // Only the first occurrence is styled. partText must be present, because a missing one
        // gives start -1, which setSpan rejects.
        val start = spannableString.indexOf(partText)
        val end = start + partText.length
        val touchedColor = AppContext.getInstance().getColor(touchedColorResId)
        val normalColor = AppContext.getInstance().getColor(normalColorResId)

        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(touchedColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The static spans show the touched color; normalColor reaches only the clickable span's
        // parent class.
        spannableString.setSpan(ColoredClickableSpan(normalColor, touchedColor, clickAction), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun createSpan(fullText: String, spanText: String, spannableString: SpannableString, clickableSpan: CharacterStyle) {
        // Offsets come from fullText but are applied to spannableString, so both must hold the
        // same text.
        val indexStart = fullText.indexOf(spanText)
        val indexEnd = indexStart + spanText.length
        spannableString.setSpan(clickableSpan, indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun getTextWithDrawable(text: String, key: String, drawableRes: Int, align: Int, context: Context): Spannable {
        val spannableString = Spannable.Factory.getInstance().newSpannable(text)
        // Only the first occurrence of key is covered, and the image replaces its characters on
        // screen.
        val start = text.indexOf(key)
        val end = start + key.length
        addDrawable(spannableString, drawableRes, align, start, end, context)
        return spannableString
    }

    class ColoredClickableSpan(
        normalColor: Int,
        private val colorOnTouch: Int,
        private val clickAction: () -> Unit
    ) : TouchableSpan(normalColor, colorOnTouch) {

        override fun onClick(widget: View) {
            clickAction()
        }

        /**
         * After the parent sets its state, the color is forced to colorOnTouch with underline and
         * fake bold, so the text draws in colorOnTouch whatever the parent set.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = colorOnTouch
            ds.isFakeBoldText = true
        }
    }

    fun getTextWithImages(text: CharSequence, align: Int, context: Context): Spannable {
        // Works on a new Spannable built from text, leaving the caller's text unchanged.
        val ssb = Spannable.Factory.getInstance().newSpannable(text)
        insertImageSpans(context, ssb, align)
        return ssb
    }

    private const val LINE_SPACING_EXTRA = 0.0f
    private const val LINE_SPACING_MULTIPLIER = 1.0f
}
