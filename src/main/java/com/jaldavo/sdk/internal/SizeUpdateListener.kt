package com.jaldavo.sdk.internal


/**
 * Size update listener interface
 */
internal interface SizeUpdateListener : ValueProvider {
    /**
     * Called when sizes are updated
     */
    fun onSizesUpdated(sizes: DataFlow<Color2>)
}
