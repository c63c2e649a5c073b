/*
 * Runs the second server update step, which only updates gifts.
 */
package com.jaldavo.sdk.internal

internal suspend fun MarketController.updateFromServerSecond() {
    updateGiftsOf()
}
