/*
 * Delegates to the data store's getInfoData and passes its result through unchanged, null
 * included.
 */
package com.evrito.feature.melritec.domain

import com.evrito.feature.melritec.data.MelriTecDataStore
import com.evrito.feature.melritec.data.MelriTecInfoData

internal class GetMelriTecDataImpl(
    private val dataStore: MelriTecDataStore
) : GetMelriTecData {

    override suspend operator fun invoke(): MelriTecInfoData? {
        return dataStore.getInfoData()
    }
}
