/*
 * Builds Android Spannables that decorate text with image and clickable spans. fromText and
 * buildImageSpannable scan the text for tags of the form [img src=name/] and cover each tag with
 * an ImageSpan for the drawable of that name. buildSpannable and setImageSpan place one image over
 * a given tag or range. setClickableText and setClickableSpan style the first occurrence of a
 * substring as a link. The spans lie over the text and do not change its characters.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import java.util.regex.Pattern
import com.rentania.utils.AppContext

object SpannableHelper {
    //Builder
    @JvmStatic
    fun fromText(text: CharSequence, context: Context) : Spannable {
        // Baseline alignment; whether any tag was replaced is discarded.
        return buildImageSpannable(text, ImageSpan.ALIGN_BASELINE, context)
    }

    fun setImageSpan(spannable: Spannable, resId: Int, align: Int, from: Int, to: Int, context: Context) {
        spannable.setSpan(ImageSpan(context, resId, align), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class ClickableColorSpan(
        normalColor: Int,
        private val pressedColor: Int,
        private val clickAction: () -> Unit
    ) : ColorToggleSpan(normalColor, pressedColor) {

        override fun onClick(widget: View) {
            clickAction()
        }

        /**
         * Calls super first, then forces underline, fake bold and pressedColor, so the color set
         * by super is always overwritten.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.color = pressedColor
            ds.isFakeBoldText = true
        }
    }

    /**
     * The link must occur in the text; only its first occurrence is styled.
     */
    fun setClickableText(spannableString: Spannable, link: String, touchColor: Int, textColor: Int, clickableAction: () -> Unit) {
        val start = spannableString.indexOf(link)
        val end = start + link.length

        // Both arguments are color resource ids, resolved through AppContext.
        val touchedColor = AppContext.getInstance().getColor(touchColor)
        val color = AppContext.getInstance().getColor(textColor)

        spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(touchedColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ClickableColorSpan(color, touchedColor, clickableAction), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The offset is found in fullText but applied to spannableString, so both must hold the same
     * text.
     */
    fun setClickableSpan(fullText: String, spanText: String, spannableString: SpannableString, clickableSpan: CharacterStyle) {
        val start = fullText.indexOf(spanText)
        spannableString.setSpan(clickableSpan, start, start + spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Only the first occurrence of spanTag gets the image.
     */
    fun buildSpannable(text: String, spanTag: String, resId: Int, align: Int, context: Context) : Spannable {
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        val startIndex = text.indexOf(spanTag)
        val endIndex = startIndex + spanTag.length
        setImageSpan(spannable, resId, align, startIndex, endIndex, context)

        return spannable
    }

    fun buildImageSpannable(text: CharSequence, align: Int, context: Context) : Spannable {
        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        insertImageSpans(context, spannable, align)

        return spannable
    }

    private fun insertImageSpans(context: Context, spannable: Spannable, align: Int): Boolean {
        val regex = "\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E"

        // Matching runs on the spannable itself, and adding spans never changes its characters, so
        // match offsets stay valid while the loop sets spans.
        val m = Pattern.compile(regex).matcher(spannable)

        var replaced = false

        while (m.find()) {
            var deleteImgTag = true

            // ImageSpans lying wholly inside the match are removed. The first span that reaches
            // past the match stops the scan and blocks a new span for this tag, but spans checked
            // before it are already gone.
            val imgSpans = spannable.getSpans(m.start(), m.end(), ImageSpan::class.java)
            for (imgSpan in imgSpans) {
                val spanStart = spannable.getSpanStart(imgSpan)
                val spanEnd = spannable.getSpanEnd(imgSpan)

                if (spanStart < m.start() || spanEnd > m.end()) {
                    deleteImgTag = false
                    break
                }

                spannable.removeSpan(imgSpan)
            }

            // Trims characters at or below space from both ends, like trim. For " ab ", start goes
            // to 1, j goes from 3 to 2, and the result is "ab". The regex group holds only
            // letters, digits and underscores, so the name comes out unchanged.
            val uri = spannable.subSequence(m.start(1), m.end(1)).toString().let {
                var j = it.lastIndex

                var start = 0

                var phase = 0

                for (i in start..j) {
                    val charVal = (it[if (phase == 0) i else j].toInt())

                    val hasWhitespace = (charVal <= ' '.toInt())

                    if (phase == 0) {
                        if (!hasWhitespace) {
                            phase = 1
                        } else {
                            start++
                        }
                    } else if (phase == 1) {
                        if (!hasWhitespace) {
                            break
                        }
                        j--
                    }
                }

                val uri = it.subSequence(start, j + 1).toString()

                uri
            }

            // getIdentifier returns 0 when no drawable has that name, and the tag then stays plain
            // text.
            val imageId = context.resources.getIdentifier(uri, "drawable", context.packageName)


            if (deleteImgTag && imageId != 0) {
                val imgSpan = ImageSpan(context, imageId, align)

                spannable.setSpan(imgSpan, m.start(), m.end(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                replaced = true
            }
        }

        // True when at least one tag received an ImageSpan.
        return replaced
    }

}
