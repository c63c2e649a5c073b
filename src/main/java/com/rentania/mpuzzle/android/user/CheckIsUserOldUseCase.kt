/*
 * Contract for a suspending use case that is called as a function and returns nothing.
 */
package com.rentania.mpuzzle.android.user

interface CheckIsUserOldUseCase {
    suspend operator fun invoke()
}
