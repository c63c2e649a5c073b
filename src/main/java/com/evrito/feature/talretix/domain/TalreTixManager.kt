/*
 * Contract for a pack offer: its pack list, a flow of purchase events, a show hook, and an offer
 * that may be absent.
 */
package com.evrito.feature.talretix.domain

import kotlinx.coroutines.flow.Flow
import talretix.TalreTixOfferBase

interface TalreTixManager {

    val packs: List<String>

    val packsOfferPurchasedFlow: Flow<Unit>

    suspend fun onShow()

    fun onPacksOfferPurchased()

    suspend fun getOffer(): TalreTixOfferBase?
}
