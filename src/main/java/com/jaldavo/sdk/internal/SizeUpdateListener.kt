package com.jaldavo.sdk.internal

import app.tournament.Color2

/**
 * Size update listener interface
 */
internal interface SizeUpdateListener : ValueProvider {
    /**
     * Called when sizes are updated
     */
    fun onSizesUpdated(sizes: DataFlow<Color2>)
}
