/*
 * Builds the terms of use objects: a config provider that reads from GameConfigsManager, a
 * Context-backed data store, and a manager that combines the two and is exposed as
 * ConfirmationGate. Each call constructs a new object.
 */
package app.di4

import android.content.Context
import com.rentania.data.GameConfigsTermsOfUseProvider
import com.rentania.data.TermsOfUseConfigProvider
import com.rentania.data.TermsOfUseDataStore
import com.rentania.data.TermsOfUseDataStoreImpl
import com.rentania.domain.ConfirmationGate
import com.rentania.domain.TermsOfUseManagerImpl
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

class TermsOfUseModule {

    fun provideTermsOfUseConfigProvider(
        gameConfigsManager: GameConfigsManager
    ): TermsOfUseConfigProvider {
        return GameConfigsTermsOfUseProvider(gameConfigsManager)
    }

    fun provideTermsOfUseDataStore(
        context: Context
    ): TermsOfUseDataStore {
        return TermsOfUseDataStoreImpl(context)
    }

    /**
     * Callers see only the ConfirmationGate interface, not the manager implementation.
     */
    fun provideTermsOfUseManager(
        configProvider: TermsOfUseConfigProvider,
        dataStore: TermsOfUseDataStore
    ): ConfirmationGate {
        return TermsOfUseManagerImpl(configProvider, dataStore)
    }
}
