/*
 * Contract for deciding when the subscription popup may appear and recording each appearance.
 */
package com.rentania.mpuzzle.android.providers

interface SubscribePopupProvider {
    suspend fun isReadyForSubscribePopup(): Boolean
    fun subscribePopupWasShowed()
}
