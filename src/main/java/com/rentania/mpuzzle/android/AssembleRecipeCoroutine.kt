/*
 * Suspends on the recipe manager's Rx assemble call for the game difficulty and ratio, returning
 * its outcome as a Result.
 */
package com.rentania.mpuzzle.android

import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.recipe.AssembleResponse
import com.rentania.utils.runCatchingCancelable

internal suspend fun GamePresenterImpl.assembleRecipeCoroutine(ratio: Float): Result<AssembleResponse?> {
    return runCatchingCancelable {
        recipeEventManager.assemble(
            gameParameters.difficulty,
            ratio
        ).awaitSingleOrNull()
    }
}
