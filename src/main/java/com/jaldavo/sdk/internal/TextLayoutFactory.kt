package com.jaldavo.sdk.internal

object TextLayoutFactory {
    fun createParagraph(
        text: String,
        style: TextStyle2,
        annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>,
        density: Density,
        fontFamilyResolver: DispatcherFactory.Resolver,
        placeholders: List<AnnotatedString.Range<PlaceholderData>> = emptyList()
    ): TextLayout {
        // Placeholders are forwarded before density, which differs from this method's parameter
        // order.
        return PlatformTextLayout.create(text, style, annotations, placeholders, density, fontFamilyResolver)
    }
}
