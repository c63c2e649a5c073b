/*
 * Suspending command that takes no arguments and returns nothing.
 */
package com.evrito.feature.melritec.domain

interface ResetMelriTecInfo {
    suspend operator fun invoke()
}
