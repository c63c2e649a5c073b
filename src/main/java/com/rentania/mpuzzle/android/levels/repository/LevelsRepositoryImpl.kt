/*
 * Builds domain levels, rewards and groups from the local data source, keeps the built levels list
 * in the cache, and refreshes local data from the shop server. getLevels returns the cached list
 * or zips local levels with rewards through buildLevels and stores the result on success.
 * getLevelsGroups reuses getLevels, so it shares the cache, and attaches the levels to local
 * groups. updateLocalLevels fetches the map for the stored revision and language, writes it
 * locally, records the revision and language, and clears the cache so the next getLevels rebuilds
 * from the new rows.
 */
package com.rentania.mpuzzle.android.levels.repository

import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage
import com.rentania.mpuzzle.android.levels.repository.datasource.local.Level as LevelEntity
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelGroup as LevelGroupEntity
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDataSource
import com.rentania.mpuzzle.android.levels.repository.datasource.local.Reward as RewardEntity
import com.rentania.utils.LocalizationHelper
import com.evrito.api.ApiServers
import com.rentania.utils.runCatchingCancelable
import dto.GroupDto
import dto.LevelDto
import dto.LevelRewardDto
import io.reactivex.Single
import app.levels.Level
import app.levels.LevelReward
import app.levels.LevelsGroup
import app.levels.RewardType

class LevelsRepositoryImpl(
    private val levelsLocalDataSource: LevelsDataSource,
    private val cache: LevelsCache,
    private val evritoApi: ApiServers,
    private val levelsPrefs: LevelsPrefsStorage
) : LevelsRepository {
    /**
     * Any other name throws, and because this runs inside the zip function the Single fails with
     * that error.
     */
    private fun parseRewardType(name: String): RewardType =
        when (name) {
            "small_chest" -> RewardType.SMALL_CHEST
            "large_chest" -> RewardType.BIG_CHEST
            "prize_box" -> RewardType.BOX
            else -> throw IllegalArgumentException()
        }

    /**
     * Both local queries must succeed before buildLevels runs; if either fails, the combined
     * Single fails.
     */
    private fun zipLevelsWithRewards(): Single<List<Level>> =
        Single.zip(
            levelsLocalDataSource.getLevels(),
            levelsLocalDataSource.getRewards()
        ) { levels, rewards -> buildLevels(levels, rewards) }

    private fun buildLevels(
        levelsEntities: List<LevelEntity>,
        rewardsEntities: List<RewardEntity>
    ): List<Level> {
        // Reward ids map to rewards; if two rewards share an id, the later one wins.
        val rewards = rewardsEntities.associate { rewardEntity ->
            rewardEntity.id to LevelReward(
                type = parseRewardType(rewardEntity.name),
                coins = rewardEntity.coins,
                magnets = rewardEntity.magnets
            )
        }
        return levelsEntities.map { levelEntity ->
            // Experience relative to the level numbered one below
            val experience = if (levelEntity.number >= 2) {
                // Assumes the list is ordered by number starting at 1, so index number minus 2
                // holds the previous level; for example, level 3 with 300 and level 2 with 120
                // gives 180.
                levelEntity.experience - levelsEntities[levelEntity.number - 2].experience
            } else {
                levelEntity.experience
            }

            // A level whose rewardId has no matching reward throws here and fails the Single.
            Level(
                number = levelEntity.number,
                name = levelEntity.name,
                expAbsolute = levelEntity.experience,
                expRelative = experience,
                icon = levelEntity.icon,
                image = levelEntity.image,
                reward = rewards[levelEntity.rewardId]!!,
                groupId = levelEntity.groupId
            )
        }
    }

    private fun groupLevelsByGroup(
        levels: List<Level>,
        groups: List<LevelGroupEntity>
    ): List<LevelsGroup> {
        // Levels are keyed by group id and keep their original order within each group.
        val groupedByName = levels.groupBy { it.groupId }

        // Groups with no levels are dropped, and the remaining groups keep the order of the local
        // groups list.
        return groups
            .filter { groupedByName.contains(it.id) }
            .map { group ->
                LevelsGroup(
                    name = group.name,
                    levels = groupedByName[group.id]!!
                )
            }
    }

    override fun getLevels(): Single<List<Level>> {
        // A cached list is returned without touching the data source; otherwise the list is built
        // and is cached only when the build succeeds.
        return cache.levels
            ?.let { Single.just(it) }
            ?: zipLevelsWithRewards()
                .doOnSuccess { cache.levels = it }
    }

    override fun getLevelsGroups(): Single<List<LevelsGroup>> {
        return Single.zip(
            getLevels(),
            levelsLocalDataSource.getGroups()
        ) { levels, groups -> groupLevelsByGroup(levels, groups) }
    }

    private fun toGroupEntity(groupDTO: GroupDto) = LevelGroupEntity(
        id = groupDTO.id,
        name = groupDTO.name
    )

    private fun toLevelEntity(levelDTO: LevelDto) = LevelEntity(
        number = levelDTO.number,
        name = levelDTO.name,
        experience = levelDTO.experience,
        icon = levelDTO.icon,
        image = levelDTO.image,
        rewardId = levelDTO.rewardId,
        groupId = levelDTO.groupId
    )

    private fun toRewardEntity(rewardDTO: LevelRewardDto) = RewardEntity(
        id = rewardDTO.id,
        name = rewardDTO.name,
        coins = rewardDTO.coins,
        magnets = rewardDTO.magnets
    )

    override suspend fun updateLocalLevels() {
        val currentLanguage = LocalizationHelper.lang
        // A language change requests the whole map again
        val levelsMapRequestRevision = if (currentLanguage == levelsPrefs.levelsMapLang) {
            levelsPrefs.levelsMapRevision
        } else {
            -1L
        }
        // A thrown failure becomes null through getOrNull, and so does a response that is not
        // successful or lacks levels, groups or rewards; in each of these cases no local data,
        // prefs or cache change.
        runCatchingCancelable {
            evritoApi.shopServer.levelsAsync(levelsMapRequestRevision)
        }
            .getOrNull()
            ?.takeIf { response -> response.isSuccess() }
            ?.takeIf { response -> response.levels != null }
            ?.takeIf { response -> response.groups != null }
            ?.takeIf { response -> response.rewards != null }
            ?.also { response ->
                val levels = response.levels!!
                val groups = response.groups!!
                val rewards = response.rewards!!

                val levelEntities = levels.map { toLevelEntity(it) }
                val groupEntities = groups.map { toGroupEntity(it) }
                val rewardEntities = rewards.map { toRewardEntity(it) }

                // Local rows are written before the prefs, so if this step throws, the old
                // revision and language stay stored.
                levelsLocalDataSource.insertLevelsMap(
                    levels = levelEntities,
                    groups = groupEntities,
                    rewards = rewardEntities
                )

                // The revision and language sent with the next request come from these two values.
                levelsPrefs.levelsMapRevision = response.revision
                levelsPrefs.levelsMapLang = currentLanguage

                // Clearing the cache makes the next getLevels rebuild from the rows written above.
                cache.levels = null
            }
    }
}
