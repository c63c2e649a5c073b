/*
 * Supplies a BlackFridayManager, always a new NoOpAdController.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.blackfriday.BlackFridayManager

internal class StoreFactory3 {
    fun create(): BlackFridayManager {
        return NoOpAdController()
    }
}
