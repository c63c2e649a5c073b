/*
 * Builds a PuzzleChecker backed by a roulette reward checker over the repository.
 */
package com.jaldavo.sdk.internal

class ControllerFactory3 {

    fun createController(dataController: ShopRepository): PuzzleChecker {
        return PuzzleRouletteRewardChecker(dataController)
    }

}
