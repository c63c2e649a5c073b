/*
 * Clears the info in both places it is kept: the persisted data store first, then the holder's
 * state flow, which collectors then observe as null.
 */
package com.evrito.feature.melritec.domain

import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.melritec.data.MelriTecDataStore
import kotlinx.coroutines.flow.update

internal class ResetMelriTecInfoImpl(
    private val dataStore: MelriTecDataStore,
    private val scheduler: MelriTecDataHolder
) : ResetMelriTecInfo {

    override suspend operator fun invoke() {
        dataStore.setInfoData(null)
        scheduler.data.update { null }
    }
}
