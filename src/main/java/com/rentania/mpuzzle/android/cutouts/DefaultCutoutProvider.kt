/*
 * Supplies cutout data bundled in the app assets for the DEFAULT pattern. A static nested map,
 * keyed first by pattern type and then by difficulty level, holds one CutoutData per level.
 * getCutout walks both keys and returns null when either one is missing.
 */
package com.rentania.mpuzzle.android.cutouts

import app.pattern.Difficulty
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.game.data.CutoutData
import com.rentania.mpuzzle.android.game.data.CutoutType

class DefaultCutoutProvider : CutoutProvider {
    companion object {
        /**
         * Built once in the companion and shared by all instances. Only DEFAULT is present, with
         * six levels from KIDS to GRANDMASTER. Each entry has type ASSETS, a JSON path and a map
         * from image file name to its asset path. KIDS and BEGINNER list three images and the
         * other levels two. The numbers in the paths (12, 35, 70, 140, 280, 630) match the
         * d-fields that CutoutsConfigLoader picks for the same levels.
         */
        private val defaultCutouts = mapOf(
            PatternType.DEFAULT to mapOf(
                DifficultyLevel.KIDS to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/12/default_12.json",
                    mapOf(
                        "default_12_0.png" to "pieces/default/12/default_12_0.png",
                        "default_12_1.png" to "pieces/default/12/default_12_1.png",
                        "default_12_2.png" to "pieces/default/12/default_12_2.png"
                    )
                ),
                DifficultyLevel.BEGINNER to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/35/default_35.json",
                    mapOf(
                        "default_35_0.png" to "pieces/default/35/default_35_0.png",
                        "default_35_1.png" to "pieces/default/35/default_35_1.png",
                        "default_35_2.png" to "pieces/default/35/default_35_2.png"
                    )
                ),
                DifficultyLevel.ADVANCED to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/70/default_70.json",
                    mapOf(
                        "default_70_0.png" to "pieces/default/70/default_70_0.png",
                        "default_70_1.png" to "pieces/default/70/default_70_1.png"
                    )
                ),
                DifficultyLevel.PROFESSIONAL to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/140/default_140.json",
                    mapOf(
                        "default_140_0.png" to "pieces/default/140/default_140_0.png",
                        "default_140_1.png" to "pieces/default/140/default_140_1.png"
                    )
                ),
                DifficultyLevel.MASTER to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/280/default_280.json",
                    mapOf(
                        "default_280_0.png" to "pieces/default/280/default_280_0.png",
                        "default_280_1.png" to "pieces/default/280/default_280_1.png"
                    )
                ),
                DifficultyLevel.GRANDMASTER to CutoutData(
                    CutoutType.ASSETS,
                    "pieces/default/630/default_630.json",
                    mapOf(
                        "default_630_0.png" to "pieces/default/630/default_630_0.png",
                        "default_630_1.png" to "pieces/default/630/default_630_1.png"
                    )
                )
            )
        )
    }

    override fun getCutout(difficulty: Difficulty): CutoutData? {
        // Example: DEFAULT with ADVANCED yields the default_70 entry with two images, while
        // DEFAULT with DIFF_41x29, or any other pattern type, yields null because no key matches.
        return defaultCutouts[difficulty.patternType]?.get(difficulty.difficultyLevel)
    }

}
