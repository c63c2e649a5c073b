/*
 * Suspending command that receives a hash string and returns nothing.
 */
package com.evrito.feature.melritec.domain

interface SaveMelriTecHash {
    suspend operator fun invoke(hash: String)
}
