/*
 * Declares a store for promo action progress: a map of ActionPuzzleProgress keyed by action id,
 * action models, and start, pause and cancel calls that each return a nullable status. It also
 * declares sync, load, fetch and clear operations, some returning RxJava Singles and some
 * suspending.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ActionProgressStore {
    fun updateActionsProgress(newActions: Map<String, ActionPuzzleProgress>): Map<String, ActionPuzzleProgress>

    fun addAction(action: PromoExtendedAction)

    fun observeProgress(actionId: String, progress: Int): Single<PromoStatus2>

    fun observeActions(): Single<List<LanviTecStaticProjectData>>

    suspend fun findActionModel(action: PromoExtendedAction): ExtendedLanviTec?

    fun saveActionModel(actionModel: ExtendedLanviTec)

    suspend fun startAction(actionId: String): PromoStatus2?

    suspend fun pauseAction(actionId: String): PromoStatus2?

    suspend fun cancelAction(actionId: String): PromoStatus2?

    fun getActionsProgress(): MutableMap<String, ActionPuzzleProgress>

    fun setActionsProgress(actionsProgress: MutableMap<String, ActionPuzzleProgress>)

    /**
     * The suspending lifecycle, sync and load calls all return a nullable PromoStatus2, so callers
     * must handle null.
     */
    suspend fun syncActions(): PromoStatus2?

    suspend fun loadProgress(): PromoStatus2?

    suspend fun fetchActions(): LanviTecSettings?

    fun clearCompleted()

    fun clearAll()
}
