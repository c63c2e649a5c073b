/*
 * Declares the operations around the current charity event: its state, read either as a flow or
 * once, its launch type, notifications, localized texts, resources, banners, and the packages for
 * the progress, promo and congratulations screens, plus share reporting. Most calls suspend; only
 * the congratulations cancel and share calls are plain.
 */
package com.rentania.domain

import app.localization.PackageInfo2
import app.rewards.SharePlatform
import com.rentania.data.skin.CharityEventResources
import com.rentania.data.skin.CharityEventTexts
import com.rentania.utils.ScreenDensity
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

interface CharityEventManager {

    val stateFlow: Flow<CharityState>

    suspend fun getState(): CharityState

    suspend fun setLaunchType(launchType: LaunchType)

    suspend fun init(resourcesScale: ScreenDensity)

    suspend fun checkState()

    suspend fun isNotificationsEnabled(): Boolean

    suspend fun getCurrentEvent(): CharityEvent?

    suspend fun getNotificationDate(type: NotificationType): Calendar?

    suspend fun getLocalization(): CharityEventTexts?

    suspend fun getResources(): CharityEventResources?

    suspend fun getBannerId(packageId: String): Int

    suspend fun getProgressPackage(): PackageInfo2?

    suspend fun needAutoShow(): Boolean

    suspend fun onProgressShow()

    suspend fun getPromoPackage(): String?

    suspend fun getCongratsPackage(): String?

    suspend fun onCongratsShow(packageId: String)

    fun onCongratsCancel()

    fun onShare(eventName: String, type: SharePlatform)
}
