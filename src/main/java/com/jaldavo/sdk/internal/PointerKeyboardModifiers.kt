/*
 * Wraps a single packed Int in a JVM inline value class.
 */
package com.jaldavo.sdk.internal

@kotlin.jvm.JvmInline
@KeepAnnotation
public value class PointerKeyboardModifiers(
  public val packedValue: Int
)
