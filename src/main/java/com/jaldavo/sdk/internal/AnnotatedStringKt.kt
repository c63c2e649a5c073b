/*
 * Converts an annotation range into a string range with the same start, end and tag; a non-string
 * annotation throws ClassCastException.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.StringAnnotation

fun AnnotatedString.Range<out AnnotatedString.Annotation>.toStringRange(): AnnotatedString.Range<String> {
    return AnnotatedString.Range((this.item as StringAnnotation).value, start, end, tag)
}
