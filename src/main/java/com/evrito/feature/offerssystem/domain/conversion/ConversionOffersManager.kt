/*
 * Declares the contract for a chain of conversion offers: choosing an offer by how many were
 * shown, gating it on solved puzzles, timing it and loading its coin pack.
 */
package com.evrito.feature.offerssystem.domain.conversion

import app.puzzle.model.CoinPack
import app.store.StoreOffer.OfferType

interface ConversionOffersManager {

    fun getNextOfferToStart(): OfferType?

    fun getLastStartedOffer(): OfferType?

    fun getSolvedPuzzlesForNextOffer(): Int

    fun increaseOfferSolvedPuzzles()

    fun canShowOffer(offerType: OfferType): Boolean

    fun startOffer()

    fun finishOffer()

    fun getOfferSettings(offerType: OfferType): CoinPack

    fun resetShownOffersCount()

    fun getOfferStartTime(): Long
}
