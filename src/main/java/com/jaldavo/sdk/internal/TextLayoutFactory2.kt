/*
 * Top-level helpers that forward their arguments unchanged to ParagraphFactory to build a
 * Paragraph, either from raw text and style or from precomputed ParagraphIntrinsics, plus a
 * float-to-int ceiling helper. The text variant defaults to no spans or placeholders, unlimited
 * lines and Clip overflow.
 */
package com.jaldavo.sdk.internal

import kotlin.math.ceil
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Paragraph

fun createParagraph(
    text: String,
    style: TextStyle,
    constraints: Long,
    density: DensityConverter2,
    fontFamilyResolver: DispatcherFactory.Builder,
    spanStyles: List<AnnotatedStringRange<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedStringRange<PlaceholderData>> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflowMode = TextOverflowMode.Clip
): Paragraph = ParagraphFactory.createParagraph(
    text = text,
    style = style,
    spanStyles = spanStyles,
    placeholders = placeholders,
    maxLines = maxLines,
    overflow = overflow,
    constraints = constraints,
    density = density,
    fontFamilyResolver = fontFamilyResolver
)

fun createParagraphFromIntrinsics(
    paragraphIntrinsics: ParagraphIntrinsics,
    constraints: Long,
    maxLines: Int,
    overflow: TextOverflowMode
) = ParagraphFactory.createParagraphFromIntrinsics(
    paragraphIntrinsics = paragraphIntrinsics,
    maxLines = maxLines,
    overflow = overflow,
    constraints = constraints
)

/**
 * Rounds up before truncating, so 2.1f gives 3 and -2.5f gives -2.
 */
fun Float.ceilToInt(): Int = ceil(this).toInt()
