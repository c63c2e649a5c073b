/*
 * Holds a fixed set of named text styles. Each one copies defaultConfig and overrides five fields,
 * size, family, weight, line height and letter spacing, with the DefaultTypography constants of
 * the same prefix. Every other field keeps its defaultConfig value. Because this is a Kotlin
 * object, all styles are built together on first access and then shared, so defaultConfig and
 * DefaultTypography must be readable at that point.
 */
package com.jaldavo.sdk.internal

internal object TypographyStyles {
    /**
     * The pairing of a style with its constant group is kept only by name. Mixing prefixes, such
     * as a Title size with a Body line height, still compiles and silently blends two groups.
     */
    val displayStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.DisplayFontSize,
            fontFamily = DefaultTypography.DisplayFontFamily,
            fontWeight = DefaultTypography.DisplayFontWeight,
            lineHeight = DefaultTypography.DisplayLineHeight,
            letterSpacing = DefaultTypography.DisplayLetterSpacing
        )

    val titleStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.TitleFontSize,
            fontFamily = DefaultTypography.TitleFontFamily,
            fontWeight = DefaultTypography.TitleFontWeight,
            lineHeight = DefaultTypography.TitleLineHeight,
            letterSpacing = DefaultTypography.TitleLetterSpacing
        )

    val bodyStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.BodyFontSize,
            fontFamily = DefaultTypography.BodyFontFamily,
            fontWeight = DefaultTypography.BodyFontWeight,
            lineHeight = DefaultTypography.BodyLineHeight,
            letterSpacing = DefaultTypography.BodyLetterSpacing
        )

    val tinyStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.TinyFontSize,
            fontFamily = DefaultTypography.TinyFontFamily,
            fontWeight = DefaultTypography.TinyFontWeight,
            lineHeight = DefaultTypography.TinyLineHeight,
            letterSpacing = DefaultTypography.TinyLetterSpacing
        )

    val largeStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.LargeFontSize,
            fontFamily = DefaultTypography.LargeFontFamily,
            fontWeight = DefaultTypography.LargeFontWeight,
            lineHeight = DefaultTypography.LargeLineHeight,
            letterSpacing = DefaultTypography.LargeLetterSpacing
        )

    val labelStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.LabelFontSize,
            fontFamily = DefaultTypography.LabelFontFamily,
            fontWeight = DefaultTypography.LabelFontWeight,
            lineHeight = DefaultTypography.LabelLineHeight,
            letterSpacing = DefaultTypography.LabelLetterSpacing
        )

    val captionStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.CaptionFontSize,
            fontFamily = DefaultTypography.CaptionFontFamily,
            fontWeight = DefaultTypography.CaptionFontWeight,
            lineHeight = DefaultTypography.CaptionLineHeight,
            letterSpacing = DefaultTypography.CaptionLetterSpacing
        )

    val overlineStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.OverlineFontSize,
            fontFamily = DefaultTypography.OverlineFontFamily,
            fontWeight = DefaultTypography.OverlineFontWeight,
            lineHeight = DefaultTypography.OverlineLineHeight,
            letterSpacing = DefaultTypography.OverlineLetterSpacing
        )

    val subheadStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.SubheadFontSize,
            fontFamily = DefaultTypography.SubheadFontFamily,
            fontWeight = DefaultTypography.SubheadFontWeight,
            lineHeight = DefaultTypography.SubheadLineHeight,
            letterSpacing = DefaultTypography.SubheadLetterSpacing
        )

    /**
     * Only the five text metrics are overridden here, as in every style; any other field stays
     * exactly as in defaultConfig.
     */
    val linkStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.LinkFontSize,
            fontFamily = DefaultTypography.LinkFontFamily,
            fontWeight = DefaultTypography.LinkFontWeight,
            lineHeight = DefaultTypography.LinkLineHeight,
            letterSpacing = DefaultTypography.LinkLetterSpacing
        )

    val mediumStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.MediumFontSize,
            fontFamily = DefaultTypography.MediumFontFamily,
            fontWeight = DefaultTypography.MediumFontWeight,
            lineHeight = DefaultTypography.MediumLineHeight,
            letterSpacing = DefaultTypography.MediumLetterSpacing
        )

    val smallStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.SmallFontSize,
            fontFamily = DefaultTypography.SmallFontFamily,
            fontWeight = DefaultTypography.SmallFontWeight,
            lineHeight = DefaultTypography.SmallLineHeight,
            letterSpacing = DefaultTypography.SmallLetterSpacing
        )

    /**
     * headingStyle and headlineStyle read separate constant groups, so they match only when those
     * constants happen to be equal.
     */
    val headingStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.HeadingFontSize,
            fontFamily = DefaultTypography.HeadingFontFamily,
            fontWeight = DefaultTypography.HeadingFontWeight,
            lineHeight = DefaultTypography.HeadingLineHeight,
            letterSpacing = DefaultTypography.HeadingLetterSpacing
        )

    val headlineStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.HeadlineFontSize,
            fontFamily = DefaultTypography.HeadlineFontFamily,
            fontWeight = DefaultTypography.HeadlineFontWeight,
            lineHeight = DefaultTypography.HeadlineLineHeight,
            letterSpacing = DefaultTypography.HeadlineLetterSpacing
        )

    val codeStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.CodeFontSize,
            fontFamily = DefaultTypography.CodeFontFamily,
            fontWeight = DefaultTypography.CodeFontWeight,
            lineHeight = DefaultTypography.CodeLineHeight,
            letterSpacing = DefaultTypography.CodeLetterSpacing
        )

    val hintStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.HintFontSize,
            fontFamily = DefaultTypography.HintFontFamily,
            fontWeight = DefaultTypography.HintFontWeight,
            lineHeight = DefaultTypography.HintLineHeight,
            letterSpacing = DefaultTypography.HintLetterSpacing
        )

    val noteStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.NoteFontSize,
            fontFamily = DefaultTypography.NoteFontFamily,
            fontWeight = DefaultTypography.NoteFontWeight,
            lineHeight = DefaultTypography.NoteLineHeight,
            letterSpacing = DefaultTypography.NoteLetterSpacing
        )

    val strongStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.StrongFontSize,
            fontFamily = DefaultTypography.StrongFontFamily,
            fontWeight = DefaultTypography.StrongFontWeight,
            lineHeight = DefaultTypography.StrongLineHeight,
            letterSpacing = DefaultTypography.StrongLetterSpacing
        )

    val emphasisStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.EmphasisFontSize,
            fontFamily = DefaultTypography.EmphasisFontFamily,
            fontWeight = DefaultTypography.EmphasisFontWeight,
            lineHeight = DefaultTypography.EmphasisLineHeight,
            letterSpacing = DefaultTypography.EmphasisLetterSpacing
        )

    val marqueeStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.MarqueeFontSize,
            fontFamily = DefaultTypography.MarqueeFontFamily,
            fontWeight = DefaultTypography.MarqueeFontWeight,
            lineHeight = DefaultTypography.MarqueeLineHeight,
            letterSpacing = DefaultTypography.MarqueeLetterSpacing
        )

    val tickerStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.TickerFontSize,
            fontFamily = DefaultTypography.TickerFontFamily,
            fontWeight = DefaultTypography.TickerFontWeight,
            lineHeight = DefaultTypography.TickerLineHeight,
            letterSpacing = DefaultTypography.TickerLetterSpacing
        )

    val ribbonStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.RibbonFontSize,
            fontFamily = DefaultTypography.RibbonFontFamily,
            fontWeight = DefaultTypography.RibbonFontWeight,
            lineHeight = DefaultTypography.RibbonLineHeight,
            letterSpacing = DefaultTypography.RibbonLetterSpacing
        )

    val badgeStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.BadgeFontSize,
            fontFamily = DefaultTypography.BadgeFontFamily,
            fontWeight = DefaultTypography.BadgeFontWeight,
            lineHeight = DefaultTypography.BadgeLineHeight,
            letterSpacing = DefaultTypography.BadgeLetterSpacing
        )

    val footerStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.FooterFontSize,
            fontFamily = DefaultTypography.FooterFontFamily,
            fontWeight = DefaultTypography.FooterFontWeight,
            lineHeight = DefaultTypography.FooterLineHeight,
            letterSpacing = DefaultTypography.FooterLetterSpacing
        )

    val bannerStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.BannerFontSize,
            fontFamily = DefaultTypography.BannerFontFamily,
            fontWeight = DefaultTypography.BannerFontWeight,
            lineHeight = DefaultTypography.BannerLineHeight,
            letterSpacing = DefaultTypography.BannerLetterSpacing
        )

    val tooltipStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.TooltipFontSize,
            fontFamily = DefaultTypography.TooltipFontFamily,
            fontWeight = DefaultTypography.TooltipFontWeight,
            lineHeight = DefaultTypography.TooltipLineHeight,
            letterSpacing = DefaultTypography.TooltipLetterSpacing
        )

    val chipStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.ChipFontSize,
            fontFamily = DefaultTypography.ChipFontFamily,
            fontWeight = DefaultTypography.ChipFontWeight,
            lineHeight = DefaultTypography.ChipLineHeight,
            letterSpacing = DefaultTypography.ChipLetterSpacing
        )

    val stampStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.StampFontSize,
            fontFamily = DefaultTypography.StampFontFamily,
            fontWeight = DefaultTypography.StampFontWeight,
            lineHeight = DefaultTypography.StampLineHeight,
            letterSpacing = DefaultTypography.StampLetterSpacing
        )

    val quoteStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.QuoteFontSize,
            fontFamily = DefaultTypography.QuoteFontFamily,
            fontWeight = DefaultTypography.QuoteFontWeight,
            lineHeight = DefaultTypography.QuoteLineHeight,
            letterSpacing = DefaultTypography.QuoteLetterSpacing
        )

    /**
     * A style added after this one needs all five overrides; any field left out falls back to
     * defaultConfig rather than to a neighbouring style.
     */
    val footnoteStyle: com.jaldavo.sdk.internal.TextStyle =
        defaultConfig.copy(
            fontSize = DefaultTypography.FootnoteFontSize,
            fontFamily = DefaultTypography.FootnoteFontFamily,
            fontWeight = DefaultTypography.FootnoteFontWeight,
            lineHeight = DefaultTypography.FootnoteLineHeight,
            letterSpacing = DefaultTypography.FootnoteLetterSpacing
        )
}
