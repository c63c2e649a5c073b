package com.jaldavo.sdk.internal

/**
 * Inline wrapper around a string annotation value.
 */
@JvmInline
public value class StringAnnotation(public val value: String) : androidx.compose.ui.text.AnnotatedString.Annotation
