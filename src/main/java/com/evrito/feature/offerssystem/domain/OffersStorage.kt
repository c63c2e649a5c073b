/*
 * Persistence contract for the offers system: start and last-shown timestamps as Longs, ignored
 * supper-offer ids, acceptance counters per offer, serialized state strings, and moneybox progress
 * and status fields. Values are exposed as plain properties or save/load pairs, so callers read
 * and write them directly.
 */
package com.evrito.feature.offerssystem.domain

import moneybox2.MoneyboxLevelInfo
import moneybox2.MoneyboxOfferState
import moneybox2.MoneyboxOfferStatus

interface OffersStorage {
    var nonPayedDiscountStartTime: Long
    var nonPayedDiscountLastShownTime: Long
    var noAdsLastShownTime: Long
    var belvaDorStartTime: Long
    fun resetSupperOfferIdsIgnored()
    fun addSupperOfferIdsIgnored(supperOfferIgnoredId: String)
    /**
     * Exposed as a Set, so an id added twice appears once when read back.
     */
    val supperOfferIdsIgnored: Set<String>

    val belvaDorDiscountCounter: OfferAcceptanceCounter
    val nonPayedOfferCounter: OfferAcceptanceCounter
    val belvaDorStandardCounter: OfferAcceptanceCounter

    fun saveOffersSystemUserState(state: String)
    /**
     * State is kept as a String, so callers serialize before saving, and the nullable load result
     * must be handled.
     */
    fun loadOffersSystemUserState(): String?

    fun saveBelvaDorState(state: String)
    fun loadBelvaDorState(): String?

    var needActualizeSystemConsiderOldPurchases: Boolean

    var solvedPuzzlesAfterBraneDorIgnored: Int
    fun setBraneDorLastChanceTypeName(typeName: String)
    fun getBraneDorLastChanceTypeName(): String?

    var moneyboxOfferState: MoneyboxOfferState
    var moneyboxOfferStartedCount: Int
    var moneyboxCompletedFullMainPopupShownCount: Int
    var moneyboxCompletedFullRewardPopupShownCount: Int
    var isMoneyboxPartCompletedNotificationShown: Boolean
    var moneyboxOfferLastShownCoins: Int
    var moneyboxOfferCompletedFullDate: Long
    var moneyboxCurrentLevelInfo: MoneyboxLevelInfo?
    var moneyboxOfferStatus: MoneyboxOfferStatus
    var moneyboxOfferStartedDate: Long

    /**
     * Read-only reference; callers change the count through the IntCounter itself rather than by
     * reassigning it.
     */
    val completedPuzzleNumberAfterPayedStateCounter: IntCounter
}
