package com.jaldavo.sdk.internal

internal class StoreFactory3 {
    /**
     * Every call returns a new NoOpAdController.
     */
    fun create(): BlackFridayManager {
        return NoOpAdController()
    }
}
