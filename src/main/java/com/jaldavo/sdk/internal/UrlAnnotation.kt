package com.jaldavo.sdk.internal

/**
 * Attaches a URL string to a span of annotated text.
 */
@ApiMarker
data class UrlAnnotation(val url: String) : AnnotatedString.Annotation
