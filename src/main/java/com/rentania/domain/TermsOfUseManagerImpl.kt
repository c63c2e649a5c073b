/*
 * Decides whether the terms of use must be shown, by comparing the stored confirmed version with
 * the current config, and records confirmation. needsConfirmation answers false when config is
 * missing, disabled or the build is outside minAppVersion..maxAppVersion. confirm stores the
 * config version, then notifies onConfirm.
 */
package com.rentania.domain

import app.config.TermsOfUseConfig
import com.rentania.data.TermsOfUseConfigProvider
import com.rentania.data.TermsOfUseDataStore
import com.rentania.utils.AppInfo
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TermsOfUseManagerImpl(
    private val configProvider: TermsOfUseConfigProvider,
    private val dataStore: TermsOfUseDataStore,
) : ConfirmationGate {

    private val config: TermsOfUseConfig?
        get() = configProvider.getConfig()

    /**
     * Any positive stored version counts, so a newer config version does not change this result.
     */
    private suspend fun isConfirmed(): Boolean =
        dataStore.getConfirmedVersion() > 0

    /**
     * With no replay, an emit while nobody is collecting is dropped.
     */
    override val onConfirm: MutableSharedFlow<Unit> = MutableSharedFlow()


    override suspend fun confirm() {
        config?.let {
            dataStore.setConfirmedVersion(it.version)

            onConfirm.emit(Unit)
        }
    }

    override suspend fun needTermsOfUse(): Boolean {
        return !isConfirmed()
    }

    override suspend fun needsConfirmation(): Boolean {
        val config = config ?:return false

        if (!config.enabled ||
            config.minAppVersion > AppInfo.getBuildVersionCode() ||
            AppInfo.getBuildVersionCode() > config.maxAppVersion
        ) {
            return false
        }

        // Stored 2 and config version 3 gives true; stored 3 gives false.
        return dataStore.getConfirmedVersion() < config.version
    }
}
