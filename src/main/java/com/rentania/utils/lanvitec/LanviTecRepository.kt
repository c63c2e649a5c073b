/*
 * Declares the data contract for extended promo actions. Most server calls suspend and return a
 * nullable response, while progress updates and static projects come back as Rx Singles. The
 * contract also covers locally kept state, such as partner action progress maps keyed by strings
 * and popup settings that can be updated or reset.
 */
package com.rentania.utils.lanvitec

import io.reactivex.Single
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionsResponse
import app.promo.PromoExtendedAction
import app.puzzle.model.ExtendedActionPuzzleProgress
import app.puzzle.model.PromoItem
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData

interface LanviTecRepository {

    /**
     * Begin, view and complete each take an action id and return the refreshed actions response,
     * or null.
     */
    suspend fun beginExtendedAction(actionId: String): PromoActionsResponse?
    suspend fun completeExtendedAction(actionId: String): PromoActionsResponse?
    suspend fun viewExtendedAction(actionId: String): PromoActionsResponse?
    suspend fun loadDonorActions(): PromoActionsResponse?
    suspend fun loadPartnerActions(): PromoActionsResponse?

    fun addActionProgress(actionId: String, progress: Int): Single<PromoActionsResponse>

    /**
     * Throws when the action's package can't be read.
     */
    suspend fun loadExtendedLanviTecModel(action: PromoExtendedAction): PromoItem

    fun updateSettingsOnPopupShown(action: PromoExtendedAction)

    suspend fun loadSettings(): LanviTecSettingsResponse?

    fun updateExtendedActionPopupSettings(actionModel: PromoItem)

    fun getPartnerActionsProgress(): Map<String, ExtendedActionPuzzleProgress>
    fun savePartnerActionsProgress(actionsProgress: Map<String, ExtendedActionPuzzleProgress>)
    /**
     * Takes the new progress map and returns a merged map; the interface does not state the merge
     * rule.
     */
    fun mergePartnerActionsProgress(newActions: Map<String, ExtendedActionPuzzleProgress>): Map<String, ExtendedActionPuzzleProgress>
    fun clearExtendedPromoActions()
    fun getStaticProjects(): Single<List<LanviTecStaticProjectData>>
    fun resetExtendedActionPopupSettings()

}
