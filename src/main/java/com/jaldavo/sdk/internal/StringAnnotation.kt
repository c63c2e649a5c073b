package com.jaldavo.sdk.internal

/**
 * Inline wrapper around a string annotation value.
 */
@JvmInline
public value class StringAnnotation(public val value: String) : Vk.a
