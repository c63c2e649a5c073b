/*
 * Sets a span on a range of a Spannable after removing existing spans of the same class that have
 * exactly the same range and flags, so applying the same span again does not stack copies.
 * setRelativeSize also multiplies the new size by every existing RelativeSizeSpan that covers the
 * whole range.
 */
package com.jaldavo.sdk.internal;

import android.text.Spannable;
import android.text.style.RelativeSizeSpan;

public final class SpanUtils2 {

    public static void setRelativeSize(Spannable spannable, float sizeChange, int start, int end, int flags) {
        RelativeSizeSpan[] spans = spannable.getSpans(start, end, RelativeSizeSpan.class);
        for (RelativeSizeSpan span : spans) {
            // For example, with a 1.5 span over 0..10, a call for 2.0 on 2..5 sets a new 3.0 span.
            // The 1.5 span stays because its range differs.
            if (spannable.getSpanStart(span) <= start && spannable.getSpanEnd(span) >= end) {
                sizeChange = sizeChange * span.getSizeChange();
            }
            removeSpanIfMatches(spannable, span, start, end, flags);
        }
        spannable.setSpan(new RelativeSizeSpan(sizeChange), start, end, flags);
    }

    public static void setSpan(Spannable spannable, Object span, int start, int end, int flags) {
        Object[] spans = spannable.getSpans(start, end, span.getClass());
        for (Object oldSpan : spans) {
            removeSpanIfMatches(spannable, oldSpan, start, end, flags);
        }
        spannable.setSpan(span, start, end, flags);
    }

    private static void removeSpanIfMatches(Spannable spannable, Object span, int start, int end, int flags) {
        if (spannable.getSpanStart(span) == start &&
                spannable.getSpanEnd(span) == end &&
                spannable.getSpanFlags(span) == flags) {
            spannable.removeSpan(span);
        }
    }

}
