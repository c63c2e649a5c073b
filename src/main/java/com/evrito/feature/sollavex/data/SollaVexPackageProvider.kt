package com.evrito.feature.sollavex.data

import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.puzzle.Puzzle

/**
 * Declares suspending lookups for a package by code and for a puzzle inside it, plus importing a
 * puzzle into a package.
 */
interface SollaVexPackageProvider {

    /**
     * Null when the code resolves to no package.
     */
    suspend fun getPackage(packCode:String):PackageInfo2?

    suspend fun getPuzzle(packCode:String, puzzleId:String):Puzzle?

    suspend fun importPuzzleToPackage(packCode:String, puzzleId:String):PackageInfo2?
}
