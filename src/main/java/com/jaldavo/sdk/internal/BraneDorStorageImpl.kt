/*
 * Keeps conversion-offer progress in the shared GameSettings singleton. start records the current
 * time and advances the shown-offers count. stop clears that time and the solved-puzzle count.
 * reset adds one solved puzzle, and cancel zeroes the shown count. The current offer is looked up
 * by the shown count and the active one by that count plus one. Availability compares solved
 * puzzles with each offer type's threshold.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class BraneDorStorageImpl : OfferController2 {
    override fun start() {
        GameSettings.getInstance().setBraneDorStartTime(System.currentTimeMillis())
        GameSettings.getInstance().increaseConversionShownOffersCount()
    }

    override fun stop() {
        GameSettings.getInstance().setBraneDorStartTime(0L)
        GameSettings.getInstance().braneDorSolvedPuzzles = 0
    }

    override fun getActiveOfferType(): CoinOfferType? {
        return CoinOfferType.findById(GameSettings.getInstance().conversionShownOffersCount + 1)
    }

    override fun getRemainingTime(): Long {
        // Returns the stored start timestamp in milliseconds, which is 0 after stop.
        return GameSettings.getInstance().braneDorStartTime
    }

    override fun isAvailable(offerType: CoinOfferType): Boolean {
        return when (offerType) {
            // Example: with 2 puzzles solved and a threshold of 3, TWO_FOR_ONE_PRICE is still
            // available if the shop was visited, while any other type is not.
            CoinOfferType.TWO_FOR_ONE_PRICE -> GameSettings.getInstance().shopWasVisited() || getOfferCount() >= offerType.getPuzzlesToSolve()
            else -> getOfferCount() >= offerType.getPuzzlesToSolve()
        }
    }

    override fun cancel() {
        GameSettings.getInstance().setshopNormalCategoryWasViewed(false)
        GameSettings.getInstance().conversionShownOffersCount = 0
    }

    override fun getCurrentOfferType(): CoinOfferType? {
        return CoinOfferType.findById(GameSettings.getInstance().conversionShownOffersCount)
    }

    override fun getOfferState(offerType: CoinOfferType): PurchaseOffer {
        val json = FileUtils2.readText(FileUtils2.openAsset("conversion_offers.json"))
        val type = object : TypeToken<HashMap<Int, PurchaseOffer?>?>() {}.type
        val offers: Map<Int, PurchaseOffer> = GsonFactory.createGson().fromJson(json, type)
        // The asset is read and parsed on every call, and an offer id missing from the file throws
        // here.
        return offers[offerType.id]!!
    }

    override fun reset() {
        GameSettings.getInstance().increaseBraneDorSolvedPuzzles()
    }

    fun getOfferCount(): Int {
        return GameSettings.getInstance().braneDorSolvedPuzzles
    }

    companion object {}
}
