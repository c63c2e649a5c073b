/*
 * Builds a platform TextLayout for a string with its style, annotations, density and font
 * resolver. Placeholders default to an empty list and are passed to PlatformTextLayout.create
 * ahead of density, in the order it takes them.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.TextLayout

object TextLayoutFactory {
    fun createParagraph(
        text: String,
        style: TextStyle,
        annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>,
        density: Density,
        fontFamilyResolver: DispatcherFactory.Resolver,
        placeholders: List<AnnotatedString.Range<PlaceholderData>> = emptyList()
    ): TextLayout {
        return PlatformTextLayout.create(text, style, annotations, placeholders, density, fontFamilyResolver)
    }
}
