/*
 * Holds typography tokens from TypographyTokens in one internal object. The SizeModifier styles
 * are shared inside the module, and the font tokens stay private. A Kotlin object runs its
 * initializers on first access, so all these values, and the fallbackScale built through
 * CornerSizes, are read together the first time any member is touched.
 */
package com.jaldavo.sdk.internal

internal object TypographyHolder {

    internal val captionStyle: SizeModifier = TypographyTokens.captionStyle
    internal val subtitleStyle: SizeModifier = TypographyTokens.subtitleStyle
    internal val bodyStyle: SizeModifier = TypographyTokens.bodyStyle
    internal val labelStyle: SizeModifier = TypographyTokens.labelStyle
    internal val hintStyle: SizeModifier = TypographyTokens.hintStyle
    internal val buttonStyle: SizeModifier = TypographyTokens.buttonStyle
    internal val overlineStyle: SizeModifier = TypographyTokens.overlineStyle
    internal val footnoteStyle: SizeModifier = TypographyTokens.footnoteStyle

    /**
     * These font tokens are private, so only code inside this object can read them.
     */
    private val displayFont = TypographyTokens.displayFont
    private val titleFont = TypographyTokens.titleFont
    private val headingFont = TypographyTokens.headingFont
    private val bodyFont = TypographyTokens.bodyFont
    private val captionFont = TypographyTokens.captionFont
    private val monoFont = TypographyTokens.monoFont
    private val numericFont = TypographyTokens.numericFont
    private val iconFont = TypographyTokens.iconFont
    private val symbolFont = TypographyTokens.symbolFont
    /**
     * This is computed once at object initialization by calling
     * CornerSizes.provideDefaultCornerSize with the argument 100.
     */
    private val fallbackScale = CornerSizes.provideDefaultCornerSize(100)
}
