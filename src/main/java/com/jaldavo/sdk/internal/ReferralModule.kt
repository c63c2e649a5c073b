/*
 * Wires the referral feature: builds its analytics tracker, its Context-backed data storage, and
 * the manager combining them with server, coins, level, login, start-condition and mission
 * dependencies. createReferralManager takes a tracker and a storage as arguments, so it relies on
 * the other two results or equivalents. The module holds no state and each call constructs a new
 * instance.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.referral.ReferralManagerImpl
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.referral.data.ReferralDataStorageImpl

class ReferralModule {
    fun createAnalyticsManager(analyticsManager: AnalyticsManager): WelcomeListener {
        return ReferralAnalyticsTracker(analyticsManager)
    }

    fun createDataStorage(context: Context): TournamentProgressStore {
        return ReferralDataStorageImpl(context)
    }

    fun createReferralManager(
        serverApi: ApiServers,
        referralDataStorage: TournamentProgressStore,
        coinsManager: CoinsManager,
        startConditionsInteractor: StartConditionsInteractor,
        levelManager: LevelProgressRepository,
        loginData: DevicePreferences,
        referralAnalyticsManager: WelcomeListener,
        missionsNotifier: EventBus3,
    ): ReferralManager {
        return ReferralManagerImpl(
            serverApi,
            referralDataStorage,
            coinsManager,
            startConditionsInteractor,
            levelManager,
            loginData,
            referralAnalyticsManager,
            missionsNotifier,
        )
    }
}
