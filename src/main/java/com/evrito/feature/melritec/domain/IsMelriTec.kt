/*
 * Suspending check that answers true or false for a given puzzle id.
 */
package com.evrito.feature.melritec.domain

interface IsMelriTec {
    suspend operator fun invoke(puzzleId: Long): Boolean
}
