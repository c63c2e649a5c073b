/*
 * Annotation carrying a URL string; as a data class it compares by url.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.text.AnnotatedString

@ApiMarker
data class UrlAnnotation(val url: String) : AnnotatedString.Annotation
