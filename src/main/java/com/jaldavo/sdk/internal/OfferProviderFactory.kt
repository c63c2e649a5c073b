/*
 * Each call builds a new DefaultOfferProvider and returns it as a PuzzleSource.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal object OfferProviderFactory {

    @JvmStatic
    fun createOfferProvider(context: Context): PuzzleSource {
        return DefaultOfferProvider()
    }
}
