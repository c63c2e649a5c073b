/*
 * Contract for the local levels map: one suspend call writes levels, groups and rewards together,
 * while RxJava Singles read each table back.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local

import io.reactivex.Single

interface LevelsDataSource {
    suspend fun insertLevelsMap(
        levels: List<Level>,
        groups: List<LevelGroup>,
        rewards: List<Reward>
    )

    fun getGroups(): Single<List<LevelGroup>>
    fun getLevels(): Single<List<Level>>
    fun getRewards(): Single<List<Reward>>
}
