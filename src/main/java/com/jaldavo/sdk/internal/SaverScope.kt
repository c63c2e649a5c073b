package com.jaldavo.sdk.internal

/**
 * Implementations decide which values a saver may hand over for storage.
 */
interface SaverScope {
    /**
     * Returns whether a value can be saved or not.
     */
    fun canBeSaved(value: Any): Boolean
}
