package com.evrito.feature.melritec.domain

interface StoreMelriTecHash {
    /**
     * Same signature as SaveMelriTecHash; nothing here tells the two apart.
     */
    suspend operator fun invoke(hash: String)
}
