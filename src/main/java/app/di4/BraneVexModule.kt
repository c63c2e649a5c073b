/*
 * Builds the BraneVex storage and manager. The storage needs only a Context, while the manager
 * takes that storage along with the API servers, the analytics manager and the coins manager. The
 * storage therefore has to be created before the manager. Every call constructs a new object.
 */
package app.di4

import android.content.Context
import com.rentania.domain.BraneVexDataStorageImpl
import com.rentania.domain.BraneVexManagerImpl
import com.rentania.domain.BraneVexStorage
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.api.ApiServers
import app.rewards.BraneVexRepository

class BraneVexModule {

    fun provideBraneVexDataStorage(context: Context): BraneVexStorage {
        return BraneVexDataStorageImpl(context)
    }

    /**
     * The manager implementation is returned as BraneVexRepository, so callers depend only
     * on that interface.
     */
    fun provideBraneVexManager(
        evritoApi: ApiServers,
        dataStorage: BraneVexStorage,
        analyticsManager: EvritoAnalyticsManager,
        coinsManager: CoinsManager,
    ): BraneVexRepository {
        // The arguments are positional, so their order must follow the constructor's parameter
        // order.
        return BraneVexManagerImpl(
            evritoApi,
            dataStorage,
            analyticsManager,
            coinsManager,
        )
    }
}
