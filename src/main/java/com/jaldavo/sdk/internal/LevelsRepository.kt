/*
 * Serves the level list from the cache when it holds one, otherwise zips stored levels with stored
 * rewards, derives each level's experience gap and caches the result. Categories pair that list
 * with stored groups. sync asks the server for a revision diff and, when all three lists arrive,
 * saves them, records revision and language, then passes null to the cache, so storage and prefs
 * are written before the cache is touched.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import retrofit2.HttpException
import io.reactivex.Single
import com.rentania.mpuzzle.android.levels.repository.LevelsCache
import app.api.dto.RewardDto
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.levels.repository.datasource.local.Level
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelGroup

class LevelsRepository(
    private val levelsLocalDataSource: BraneVexStorage,
    private val cache: LevelsCache,
    private val evritoApi: ApiServers,
    private val levelsPrefs: LevelsPrefs2,
) : ProductsRepository {
    /**
     * A non-null cached list is returned directly; otherwise the storage load runs and only a
     * successful result is written back to the cache.
     */
    override fun getProducts(): Single<List<Level3>> = cache.getLevels()?.let { levels ->
        Single.just(levels)
    } ?: loadLevelsAndRewards().doOnSuccess { saveToCache(it) }

    /**
     * Both sources must succeed; the result is built by groupLevels.
     */
    override fun getCategories(): Single<List<LevelCard>> = Single.zip(
        getProducts(),
        levelsLocalDataSource.observeGroups(),
        ::groupLevels
    )

    override suspend fun sync() {
        val currentLang = LocaleStrings.getServerLang()
        val savedLang = levelsPrefs.getSavedLang()
        // A language differing from the saved one sends -1 instead of the saved revision.
        val savedRevision = if (currentLang == savedLang) levelsPrefs.getSavedRevision() else -1L
        // HTTP errors and non-runtime failures leave the local levels untouched; other runtime errors propagate
        val response = runCatching { evritoApi.getSettings().getRevisionDiff(savedRevision) }
            .onFailure { e ->
                if (e is CancellationException) throw e
                if (e is RuntimeException && e !is HttpException) throw e
            }
            .getOrNull()
        if (response != null && response.isValid()) {
            val levels = response.levels?.map(::toLevelEntity)
            val groups = response.groups?.map(::toGroupEntity)
            val rewards = response.rewards?.map(::toRewardEntity)

            // If any of the three lists is missing, nothing is saved and the revision and language
            // prefs stay unchanged.
            if (levels != null && groups != null && rewards != null) {
                levelsLocalDataSource.saveAll(levels, groups, rewards)
                // Revision and language are recorded only after saveAll returns, so a failed save
                // leaves the previous revision for the next sync.
                levelsPrefs.saveRevision(response.revision)
                levelsPrefs.saveLang(currentLang)
                cache.update(null)
            }
        }
    }

    private fun loadLevelsAndRewards(): Single<List<Level3>> = Single.zip(
        levelsLocalDataSource.observeLevels(),
        levelsLocalDataSource.observeRewards(),
        ::zipLevelsWithRewards
    )

    private fun zipLevelsWithRewards(
        levelsEntities: List<Level>,
        rewardsEntities: List<Reward2>,
    ): List<Level3> {
        // Any other reward name throws IllegalArgumentException, failing the whole Single.
        fun toChestType(name: String) = when (name) {
            "small_chest" -> ChestType.SMALL_CHEST
            "large_chest" -> ChestType.BIG_CHEST
            "prize_box" -> ChestType.BOX
            else -> throw IllegalArgumentException()
        }

        // With duplicate reward ids, the later entry wins.
        val rewardsById = rewardsEntities.associate { reward ->
            reward.id to LevelReward2(toChestType(reward.name), reward.coins, reward.magnets)
        }
        return levelsEntities.map { level ->
            Level3(
                level.number,
                level.name,
                level.experience,
                if (level.number >= 2) level.experience - levelsEntities[level.number - 2].experience else level.experience,
                level.icon,
                level.image,
                rewardsById[level.rewardId]!!,
                level.levelsGroupId
            )
        }
    }

    private fun groupLevels(
        levels: List<Level3>,
        groups: List<LevelGroup>,
    ): List<LevelCard> {
        val levelsByGroupId = levels.groupBy(Level3::levelsGroupId)
        // Groups with no levels are dropped; output follows the groups' order and each group keeps
        // its levels in input order.
        return groups
            .filter { levelsByGroupId.containsKey(it.id) }
            .map { group -> LevelCard(group.name, levelsByGroupId[group.id]!!) }
    }

    private fun toGroupEntity(groupDTO: GroupDto) = LevelGroup(groupDTO.id, groupDTO.name)

    private fun toLevelEntity(levelDTO: LevelDto) = Level(
        levelDTO.number,
        levelDTO.name,
        levelDTO.experience,
        levelDTO.icon,
        levelDTO.image,
        levelDTO.rewardId,
        levelDTO.levelsGroupId
    )

    private fun toRewardEntity(rewardDTO: RewardDto) = Reward2(
        rewardDTO.id,
        rewardDTO.name,
        rewardDTO.coins,
        rewardDTO.magnets
    )

    private fun saveToCache(repository: List<Level3>) {
        cache.update(repository)
    }
}
