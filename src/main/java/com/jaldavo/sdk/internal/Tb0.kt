/*
 * Builds the storage and the payer-status handler, using SharedPrefsStorage as the DataSource2 and
 * ConfigFlowManager as the EventRepository.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class ManagerFactory {
    fun createStorage(context: Context): DataSource2 {
        return SharedPrefsStorage(context)
    }

    fun createPayerStatusHandler(
        storage: DataSource2,
        payerStatusManager: LevelsDataCheck,
        analyticsManager: AnalyticsManager
    ): EventRepository {
        return ConfigFlowManager(
            storage, payerStatusManager,
            analyticsManager
        )
    }
}
