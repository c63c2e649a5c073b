/*
 * Reads built levels and level groups as Singles, and refreshes the locally stored levels data
 * from a suspend call.
 */
package com.rentania.mpuzzle.android.levels.repository

import io.reactivex.Single
import app.levels.Level
import app.levels.LevelsGroup

interface LevelsRepository {
    fun getLevels(): Single<List<Level>>
    fun getLevelsGroups(): Single<List<LevelsGroup>>

    suspend fun updateLocalLevels()
}
