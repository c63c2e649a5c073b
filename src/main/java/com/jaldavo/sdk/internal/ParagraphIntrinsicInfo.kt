/*
 * Holds an m53 value together with a start index and an end index.
 */
package com.jaldavo.sdk.internal

internal data class ParagraphIntrinsicInfo(
  val intrinsics: m53,
  val startIndex: Int,
  val endIndex: Int
)
