/*
 * Builds a TextStyle by passing the given span and paragraph styles, either possibly null,
 * straight to its constructor.
 */
package com.jaldavo.sdk.internal

internal object TextStyleFactory {
    fun create(spanStyle: SpanStyle?, paragraphStyle: ParagraphStyle?): TextStyle {
        return TextStyle(
            spanStyle = spanStyle,
            paragraphStyle = paragraphStyle
        )
    }
}
