package com.rentania.mpuzzle.android.user

/**
 * Answers, through a suspending invoke, whether the user counts as old.
 */
interface IsUserOldUseCase {
    suspend operator fun invoke(): Boolean
}
