/*
 * Rx source for a progress config and levels by difficulty.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface DifficultyDataSource {
    fun getProgress(): Single<CutoutsConfig>
    fun getLevelsFor(difficulty: Difficulty): Single<Level>
}
