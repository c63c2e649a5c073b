/*
 * Supplies one shared StyleSource through a companion getter, backed by a private singleton that
 * builds light and dark color token pairs.
 */
package com.jaldavo.sdk.internal

internal interface StyleSource {

    /**
     * The pairs are built once, when this object is first accessed, and stay private to it.
     */
    private object StyleSourceImpl : StyleSource {

        /**
         * Each pair joins a light-theme and a dark-theme token from ColorTokens through
         * TokenPairFactory.
         */
        private val contentPair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.contentLight(), ColorTokens.contentDark())
        private val accentPair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.accentLight(), ColorTokens.accentDark())
        private val dividerPair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.dividerLight(), ColorTokens.dividerDark())
        private val backgroundPair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.backgroundLight(), ColorTokens.backgroundDark())
        private val borderPair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.borderLight(), ColorTokens.borderDark())
        private val surfacePair: TokenPair<Any> =
            TokenPairFactory.create(ColorTokens.surfaceLight(), ColorTokens.surfaceDark())

    }

    /**
     * Every read of default returns the same StyleSourceImpl instance.
     */
    companion object {
        /**
         * Provides the default [StyleSource].
         */
        val default: StyleSource
            get() = StyleSourceImpl
    }
}
