package com.evrito.feature.melritec.domain

import com.evrito.feature.melritec.data.MelriTecInfoData

/**
 * Returns null when no info is stored, for example after ResetMelriTecInfo.
 */
interface GetMelriTecData {
    suspend operator fun invoke(): MelriTecInfoData?
}
