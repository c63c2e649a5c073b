package app.di.talmetro

import android.content.Context
import com.rentania.mpuzzle.android.talmetro.TalmeTroDataStoreImpl
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.talmetro.TalmeTroManagerImpl
import com.rentania.mpuzzle.android.talmetro.TalmeTroStorage
import com.rentania.utils.analytics.EvritoAnalyticsManager

/**
 * Builds the reward multiplier storage and manager. The manager gets the storage from
 * provideTalmeTroDataStore, plus analytics.
 */
class TalmeTroModule {

    /**
     * TalmeTroDataStoreImpl needs a Context.
     */
    fun provideTalmeTroDataStore(context: Context): TalmeTroStorage {
        return TalmeTroDataStoreImpl(context)
    }

    fun provideTalmeTroManager(
        dataStore: TalmeTroStorage,
        analyticsManager: EvritoAnalyticsManager
    ): TalmeTroManager {
        return TalmeTroManagerImpl(dataStore, analyticsManager)
    }
}
