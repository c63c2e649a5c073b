/*
 * Combines a visibility value chosen from a behaviour variant with a reward list built from the
 * remote game config, and produces a position that sweeps back and forth between 0 and 1. The
 * stored images-available flag decides which prize list of the config is used, and each prize is
 * mapped to a typed reward. The config and the flag are read again on every call, so nothing is
 * cached here. getData and progressFlow are independent and can be used in any order.
 */
package com.rentania.mpuzzle.android.domain.brilalor

import app.config.BrilaLorConfig
import app.config.BrilaLorPrize
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorData
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorDataStore
import com.rentania.mpuzzle.android.data.brilalor.BrilaLorVisibility
import com.rentania.mpuzzle.android.data.brilalor.ColorReward
import com.rentania.mpuzzle.android.data.brilalor.ItemReward
import com.rentania.mpuzzle.android.data.brilalor.MultiplierReward
import com.rentania.mpuzzle.android.data.brilalor.MultiplierValue
import com.rentania.mpuzzle.android.data.brilalor.Reward
import com.rentania.mpuzzle.android.data.brilalor.RewardType
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit

class BrilaLorManagerImpl(
    private val behaviourManager: BehaviourConfig,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: BrilaLorDataStore
) : BrilaLorManager {
    private suspend fun loadConfig(): BrilaLorConfig? {
        return gameConfigsManager.getBrilaLorConfig()
    }

    private suspend fun areImagesAvailable(): Boolean {
        return dataStore.getImagesAvailable()
    }

    private suspend fun getRewards(): List<Reward>? {
        val config = loadConfig() ?: return null
        // The flag is written by CheckBrilaLorImagesImpl, so which list is chosen depends on its
        // last successful check.
        val prizes = when (areImagesAvailable()) {
            true -> config.prizes.main
            else -> config.prizes.additional
        }
        // Prizes with an unrecognised type map to null and are dropped, so the result can be
        // shorter than the config list, even empty.
        return prizes.mapNotNull(::mapPrize)
    }

    private fun getArrowVisibility(): BrilaLorVisibility? {
        // Only the two exact strings shown give a value; any other variant makes getData return
        // null.
        return when (behaviourManager.getRewardAfterGameVariant()) {
            "test1" -> BrilaLorVisibility.ARROW_OF_LUCK_VISIBLE
            "test2" -> BrilaLorVisibility.ARROW_OF_LUCK_HIDDEN
            else -> null
        }
    }

    private fun mapPrize(prize: BrilaLorPrize): Reward? {
        // Config probabilities are percentages, for example 25 becomes 0.25.
        val probability = prize.probability / 100f
        val color = prize.color
        // For coins and magnets, value must be integer text, since toInt throws on anything else.
        return when(prize.type) {
            "coins" -> ItemReward(probability, color, RewardType.COINS, RewardValue(prize.value.toInt()))
            "magnets" -> ItemReward(probability, color, RewardType.MAGNETS, RewardValue(prize.value.toInt()))
            "image" -> ColorReward(probability, color)
            "multiplier" -> {
                // Here value holds a JSON object rather than a number; a malformed string throws
                // out of getData.
                val multiplierValue = Json.decodeFromString<MultiplierValue>(prize.value)
                // The configured duration is in minutes, for example 5 becomes 300000 ms.
                val durationMs = TimeUnit.MINUTES.toMillis(multiplierValue.duration.toLong())
                val reward = TalmeTro(multiplierValue.ratio, durationMs)
                MultiplierReward(probability, color, reward)
            }
            else -> null
        }
    }

    override suspend fun getData(): BrilaLorData? {
        val visibility = getArrowVisibility()
        val rewards = getRewards()
        // Both are computed before this check, so the config is loaded even when visibility is
        // already null.
        if (visibility == null || rewards == null) return null
        return BrilaLorData(visibility, rewards)
    }

    override val progressFlow: Flow<Float>
        get() = flow {
            // A missing config ends the flow without emitting anything.
            val config = loadConfig() ?: return@flow
            val duration = config.arrowSpeed
            val startTime = System.currentTimeMillis()

            // Progress runs 0 -> 1 on even cycles and 1 -> 0 on odd ones, each cycle lasting arrowSpeed ms
            while (true) {
                val currentTime = System.currentTimeMillis()
                val elapsed = currentTime - startTime
                // With arrowSpeed 1000, elapsed 2500 gives cycle 2 and progress 0.5, emitted as
                // 0.5. Elapsed 1250 gives cycle 1 and progress 0.25, emitted as 0.75.
                val cycle = elapsed / duration
                val progress = (elapsed % duration).toFloat() / duration
                val direction = if(cycle % 2L == 0L) progress else 1f - progress
                emit(direction.coerceIn(0f, 1f))
                // About 8 ms between emissions, roughly 125 per second; the suspension here is
                // also where cancellation takes effect.
                delay(8)
            }
        }
}
