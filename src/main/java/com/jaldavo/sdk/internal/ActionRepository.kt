/*
 * Declares a contract for listing actions, observing their progress, starting, pausing and
 * resuming them by id, loading settings and setting the app role.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface ActionRepository {
	fun observeActions(): Single<List<LanviTecStaticProjectData>>

	fun observeProgress(actionId: String, progress: Int): Single<PromoStatus2>

	suspend fun startAction(actionId: String): PromoStatus2

	suspend fun pauseAction(actionId: String): PromoStatus2

	suspend fun resumeAction(actionId: String): PromoStatus2

	suspend fun loadState(): LanviTecSettings
	suspend fun setAppType(appType: ParticipantRole): PromoStatus2
}
