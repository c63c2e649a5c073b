/*
 * List item describing a puzzle section's text, its puzzle count and an optional banner.
 */
package com.jaldavo.sdk.internal

class PuzzleSection(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val puzzlesCount: Int,
    val bannerUrl: String?,
    val bannerGradient: StringPair?,
) : ListItem5()
