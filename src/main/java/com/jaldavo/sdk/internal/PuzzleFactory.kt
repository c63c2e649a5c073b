/*
 * Builds a puzzle's page layout from cutout data, asset access and the chosen difficulty.
 */
package com.jaldavo.sdk.internal

import android.content.res.AssetManager
import com.rentania.mpuzzle.android.game.data.CutoutData

interface PuzzleFactory {

    fun createPuzzle(cutout: CutoutData, assetManager: AssetManager, difficulty: Difficulty): PageLayout
}
