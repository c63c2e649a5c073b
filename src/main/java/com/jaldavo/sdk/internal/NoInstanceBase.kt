/*
 * Sealed base type usable as an AnnotatedString annotation in Compose text.
 */
package com.jaldavo.sdk.internal

sealed class NoInstanceBase : androidx.compose.ui.text.AnnotatedString.Annotation
