/*
 * Runs a chain of conversion offers whose state lives only in the GameSettings singleton: a
 * shown-offers count picks the offer, a solved-puzzle counter gates it, and a start time marks it
 * as running. Callers check canShowOffer for the next offer, then call startOffer, count puzzles
 * and finally call finishOffer. finishOffer clears the counter and the time but keeps the count,
 * so the chain moves on.
 */
package com.evrito.feature.offerssystem.domain.conversion

import app.json.GsonProvider
import app.puzzle.model.CoinPack
import app.store.StoreOffer.OfferType
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.utils.FileUtils
import com.google.gson.reflect.TypeToken
import java.util.HashMap

class ConversionOffersManagerImpl : ConversionOffersManager {

    /**
     * The next offer's id is one past the shown count, so a count of 2 gives next id 3 and last
     * started id 2.
     */
    override fun getNextOfferToStart(): OfferType? =
        OfferType.getById(GameSettings.getInstance().conversionShownOffersCount + 1)

    override fun getLastStartedOffer(): OfferType? =
        OfferType.getById(GameSettings.getInstance().conversionShownOffersCount)

    override fun getSolvedPuzzlesForNextOffer(): Int =
        GameSettings.getInstance().braneDorSolvedPuzzles

    override fun increaseOfferSolvedPuzzles() {
        GameSettings.getInstance().increaseBraneDorSolvedPuzzles()
    }

    // The two-for-one offer also becomes available once the shop has been visited.
    override fun canShowOffer(offerType: OfferType): Boolean =
        when (offerType) {
            // For example, with puzzlesToSolve 5 and 3 puzzles solved, this is false unless the
            // shop was visited.
            OfferType.TWO_FOR_ONE_PRICE -> {
                GameSettings.getInstance().shopWasVisited()
                        || getSolvedPuzzlesForNextOffer() >= offerType.puzzlesToSolve
            }
            else -> getSolvedPuzzlesForNextOffer() >= offerType.puzzlesToSolve
        }

    override fun getOfferStartTime(): Long = GameSettings.getInstance().braneDorStartTime

    override fun startOffer() {
        // The start time is stamped before the count rises, so afterwards getLastStartedOffer
        // returns what getNextOfferToStart returned before the call.
        GameSettings.getInstance().braneDorStartTime = System.currentTimeMillis()
        GameSettings.getInstance().increaseConversionShownOffersCount()
    }

    override fun finishOffer() {
        GameSettings.getInstance().braneDorStartTime = 0
        GameSettings.getInstance().braneDorSolvedPuzzles = 0
    }

    // Offer settings are read from the bundled assets, keyed by offer id.
    override fun getOfferSettings(offerType: OfferType): CoinPack {
        val data = FileUtils.readToString(FileUtils.readFromAssets("conversion_offers.json"))
        val mapType = object : TypeToken<HashMap<Int, CoinPack>>() {}.type
        val userInfo =
            GsonProvider.gson.fromJson<Map<Int, CoinPack?>>(data, mapType)
        // The asset is read and parsed again on every call, and Gson turns the JSON object keys
        // into Int. An id that is absent from the file makes the !! throw.
        return userInfo[offerType.id]!!
    }

    override fun resetShownOffersCount() {
        GameSettings.getInstance().setshopNormalCategoryWasViewed(false)
        GameSettings.getInstance().conversionShownOffersCount = 0
    }

    companion object
}
