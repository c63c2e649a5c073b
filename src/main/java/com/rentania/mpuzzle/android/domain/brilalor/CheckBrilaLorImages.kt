/*
 * Contract for a suspending, result-less check that is invoked like a function.
 */
package com.rentania.mpuzzle.android.domain.brilalor

interface CheckBrilaLorImages {
    suspend operator fun invoke()
}
