/*
 * Contract for turning a PuzzleShowcaseFactory into a ShowcaseFragmentBinder.
 */
package com.jaldavo.sdk.internal

internal interface FeatureProvider {
    fun provideFeature(module: PuzzleShowcaseFactory): ShowcaseFragmentBinder
}
