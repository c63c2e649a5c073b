/*
 * Contract for session data. Activation state is offered both as a DataFlow stream and as a
 * one-shot suspend read, alongside suspend lookups of package, language, progress and localization
 * data with nullable results. The non-suspend members, trackEvent and clear, can be called outside
 * a coroutine.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import app.localization.PackageInfo2
import com.rentania.utils.ScreenDensity

interface SessionRepository {
    fun activationStates(): DataFlow<ActivationState>
    suspend fun isFirstLaunch(): Boolean
    suspend fun getActivationState(): ActivationState?
    suspend fun getPackageInfo(): PackageInfo2?
    suspend fun getLanguage(): String?
    suspend fun getSessionId(): String?
    suspend fun getPackageProgress(packageId: String): Int?
    suspend fun getStageDate(type: ProgressStage): Calendar?
    suspend fun getCharityEvent(): CharityEvent?
    suspend fun unlockPackage(packageId: String)
    suspend fun setLaunchType(launchType: LaunchType)
    suspend fun isEnabled(): Boolean
    suspend fun getLocalizationStrings(): LocalizationStrings?
    suspend fun loadSkinResources(): SkinResources2?
    suspend fun updateResourcesScale(resourcesScale: ScreenDensity)
    fun trackEvent(eventName: String, type: ShareTarget)
    suspend fun clearCache()
    fun clear()
    suspend fun refresh()
}
