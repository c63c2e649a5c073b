/*
 * Supplies the referral feature's analytics, storage and manager. The analytics and storage built
 * here match two of the manager's parameters, so they are made first and passed into
 * provideReferralManager. The coin, level, login, start-condition, mission and API services are
 * passed in with them. The class holds no state, and each call creates a new instance.
 */
package app.referral.factory

import android.content.Context
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.referral.ReferralAnalytics
import com.rentania.mpuzzle.android.referral.ReferralAnalyticsImpl
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.referral.ReferralManagerImpl
import com.rentania.mpuzzle.android.referral.data.ReferralDataStorageImpl
import com.rentania.mpuzzle.android.referral.data.ReferralStorage
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers

class ReferralModule {

    fun provideReferralAnalyticsManager(evritoAnalyticsManager: EvritoAnalyticsManager): ReferralAnalytics {
        return ReferralAnalyticsImpl(evritoAnalyticsManager)
    }

    /**
     * The given Context is passed straight into the storage.
     */
    fun provideReferralDataStorage(context: Context): ReferralStorage {
        return ReferralDataStorageImpl(context)
    }

    /**
     * Arguments are passed by position, so their order must match the ReferralManagerImpl
     * constructor: API, storage, coins, start conditions, levels, login, analytics, missions.
     */
    fun provideReferralManager(
        evritoApi: ApiServers,
        referralDataStorage: ReferralStorage,
        coinsManager: CoinsManager,
        startConditionsInteractor: StartConditionsChecker,
        levelManager: LevelManager,
        loginData: LoginDataStorage,
        referralAnalyticsManager: ReferralAnalytics,
        missionsNotifier: MissionEventBus
    ): ReferralManager =
        ReferralManagerImpl(
            evritoApi, referralDataStorage, coinsManager, startConditionsInteractor,
            levelManager,
            loginData, referralAnalyticsManager, missionsNotifier
        )
}
