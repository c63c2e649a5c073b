/*
 * Static lookup from a difficulty's pattern type and level to cutout data kept in app assets: a
 * piece layout JSON path plus a map from piece image file name to asset path. The map in the
 * companion object is read in two steps, first by pattern type, then by difficulty level. Only
 * PatternType.DEFAULT is registered, with six levels from KIDS to GRANDMASTER, so any other
 * pattern type, or any other level, yields null.
 */
package com.jaldavo.sdk.internal

import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.game.data.CutoutData

/**
 * Holds no state of its own; every instance reads the same companion map.
 */
class PiecePackRegistry : DifficultyProvider {

    override fun forDifficulty(difficulty: Difficulty): CutoutData? {
        // A pattern type with no entry, such as RADIAL, stops here with null.
        val patternPacks = piecePacksByDifficulty[difficulty.patternType]
        // A registered pattern type can still lack the level, e.g. DEFAULT with DIFF_4 returns
        // null.
        return patternPacks?.get(difficulty.difficultyLevel)
    }

    /**
     * The map lives in the companion so it is built once and shared rather than rebuilt per
     * instance.
     */
    companion object {

        /**
         * Each entry uses StorageType.ASSETS and keeps its JSON and images under one folder with a
         * matching file prefix; for example BEGINNER reads pieces/default/35/default_35.json and
         * three images named default_35_0.png to default_35_2.png in that folder. KIDS and
         * BEGINNER list three piece images each, the other four levels two. Adding a level or
         * pattern means adding an entry here, keyed by the same enum values forDifficulty looks
         * up.
         */
        private val piecePacksByDifficulty =
            mapOf(
                PatternType.DEFAULT to
                    mapOf(
                        DifficultyLevel.KIDS to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/12/default_12.json",
                                piecePaths = mapOf(
                                    "default_12_0.png" to "pieces/default/12/default_12_0.png",
                                    "default_12_1.png" to "pieces/default/12/default_12_1.png",
                                    "default_12_2.png" to "pieces/default/12/default_12_2.png",
                                ),
                            ),
                        DifficultyLevel.BEGINNER to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/35/default_35.json",
                                piecePaths = mapOf(
                                    "default_35_0.png" to "pieces/default/35/default_35_0.png",
                                    "default_35_1.png" to "pieces/default/35/default_35_1.png",
                                    "default_35_2.png" to "pieces/default/35/default_35_2.png",
                                ),
                            ),
                        DifficultyLevel.ADVANCED to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/70/default_70.json",
                                piecePaths = mapOf(
                                    "default_70_0.png" to "pieces/default/70/default_70_0.png",
                                    "default_70_1.png" to "pieces/default/70/default_70_1.png",
                                ),
                            ),
                        DifficultyLevel.PROFESSIONAL to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/140/default_140.json",
                                piecePaths = mapOf(
                                    "default_140_0.png" to "pieces/default/140/default_140_0.png",
                                    "default_140_1.png" to "pieces/default/140/default_140_1.png",
                                ),
                            ),
                        DifficultyLevel.MASTER to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/280/default_280.json",
                                piecePaths = mapOf(
                                    "default_280_0.png" to "pieces/default/280/default_280_0.png",
                                    "default_280_1.png" to "pieces/default/280/default_280_1.png",
                                ),
                            ),
                        DifficultyLevel.GRANDMASTER to
                            CutoutData(
                                storage = StorageType.ASSETS,
                                jsonPath = "pieces/default/630/default_630.json",
                                piecePaths = mapOf(
                                    "default_630_0.png" to "pieces/default/630/default_630_0.png",
                                    "default_630_1.png" to "pieces/default/630/default_630_1.png",
                                ),
                            ),
                    ),
            )
    }
}
