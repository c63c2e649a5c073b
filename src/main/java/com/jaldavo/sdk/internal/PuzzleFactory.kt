package com.jaldavo.sdk.internal

import android.content.res.AssetManager

interface PuzzleFactory {

    /**
     * Builds a layout for the cutout at this difficulty, reading assets through the supplied
     * manager.
     */
    fun createPuzzle(cutout: Cutout, assetManager: AssetManager, difficulty: Difficulty): PageLayout
}
