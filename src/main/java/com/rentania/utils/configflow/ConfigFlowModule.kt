/*
 * Builds the config-flow objects: storage from an Android Context, and the repository as a
 * ConfigFlowManagerImpl over that storage, payer status and analytics.
 */
package com.rentania.utils.configflow

import android.content.Context
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.payer.PayerStatusManager

class ConfigFlowModule {
    fun provideConfigFlowStorage(context: Context): ConfigFlowStorage {
        return ConfigFlowStorageImpl(context)
    }

    fun provideFlowManager(
        storage: ConfigFlowStorage,
        payerStatusManager: PayerStatusManager,
        analyticsManager: EvritoAnalyticsManager
    ): ConfigFlowRepository {
        return ConfigFlowManagerImpl(storage, payerStatusManager, analyticsManager)
    }
}
