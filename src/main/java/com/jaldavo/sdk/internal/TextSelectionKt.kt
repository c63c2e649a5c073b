/*
 * Extracts the selected text, or up to maxChars characters on either side of the selection,
 * clamped to the text bounds.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min

val TextFieldState2.selectedText: AnnotatedText
    get() = text2().subSequence(range = selection())

/**
 * E.g. length 10, selectionMax 8, maxChars 5: the end is min(13, 10) = 10, so two characters are
 * returned.
 */
fun TextFieldState2.textAfterSelection(maxChars: Int): AnnotatedText =
    text2().subSequence(
        startIndex = selection().selectionMax,
        endIndex = min(a = selection().selectionMax + maxChars, b = textBuffer().length)
    )

fun TextFieldState2.textBeforeSelection(maxChars: Int): AnnotatedText =
    text2().subSequence(
        startIndex = max(a = 0, b = selection().selectionMin - maxChars),
        endIndex = selection().selectionMin
    )
