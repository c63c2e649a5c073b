/*
 * Converts stats between API objects, JSON models, stored entities and `ServerStatsAdapter`.
 * Server stats are flattened into one entity per image and regrouped by package on the way back.
 * Difficulty lists are stored as comma-joined strings, and `joinDifficulties` and
 * `parseDifficulties` convert them in each direction.
 */
package com.rentania.mpuzzle.android.user.stats

import app.stats.ImageStats
import app.stats.ServerImageStats
import java.util.ArrayList
import java.util.HashMap

object StatsMapper {

    @JvmStatic
    fun map(states: List<app.api.dto.PuzzleState>): List<PuzzleState> = states.map { map(it) }

    @JvmStatic
    fun map(state: app.api.dto.PuzzleState): PuzzleState {
        return PuzzleState(state.productId,
            state.images.map {
                ImageState(it.pictureId, it.pattern, it.difficulties)
            })
    }


    @JvmStatic
    fun statsServerToEntity(serverStats: List<PuzzleState>): List<ServerImageStats> {
        val typedStats = mutableListOf<ServerImageStats>()
        serverStats.forEach { puzzleState ->
            puzzleState.productId.let { productId ->
                puzzleState.images.forEach {
                    val stringDifficulties = joinDifficulties(it.difficulties)
                    typedStats.add(
                        ServerImageStats(
                            packageId = productId,
                            imageStateId = it.pictureId,
                            imageStateDifficulties = stringDifficulties,
                            imageStatePattern = it.pattern ?: ""
                        )
                    )
                }
            }
        }
        return typedStats
    }

    @JvmStatic
    fun statsServerFromEntity(statsEntityList: List<ServerImageStats>): HashMap<String, List<ImageState>> {
        val packageStats = HashMap<String, List<ImageState>>()
        statsEntityList.forEach {
            val imageState = ImageState(
                pictureId = it.imageStateId,
                pattern = it.imageStatePattern,
                difficulties = parseDifficulties(it.imageStateDifficulties)
            )
            val packageId = it.packageId
            val images: List<ImageState> = packageStats[packageId] ?: emptyList()
            // Rebuilds the package's list on each add, so an earlier list stored in the map is
            // never changed in place.
            packageStats[packageId] = images.toMutableList().apply { add(imageState) }
        }
        return packageStats
    }

    @JvmStatic
    fun statsLocalToEntity(stats: ArrayList<ServerStatsAdapter>): List<ImageStats> {
        val result = mutableListOf<ImageStats>()
        stats.forEach { p ->
            val productId = p.productId
            p.images?.forEach {
                val stringDifficulties = joinDifficulties(it.difficulties)
                val pictureId = it.pictureId
                // Turns a null pattern into an empty string, because the entity needs a non-null
                // value.
                val imagePattern = if (it.pattern.isNullOrEmpty()) "" else it.pattern
                result.add(
                    ImageStats(
                        packageId = productId!!,
                        imageStateId = pictureId,
                        imageStateDifficulties = stringDifficulties,
                        imageStatePattern = imagePattern
                    )
                )
            }
        }
        return result
    }

    @JvmStatic
    fun statsLocalFromEntity(statsEntityList: List<ImageStats>): List<ServerStatsAdapter> {
        val result = mutableListOf<ServerStatsAdapter>()
        statsEntityList.map {
            ServerStatsAdapter(
                it.packageId,
                it.imageStateId,
                parseDifficulties(it.imageStateDifficulties),
                it.imageStatePattern
            )
        }.let {
            result.addAll(it)
        }
        return result
    }

    /**
     * Joins values with commas and no spaces. For example, [1, 3, 4] becomes "1,3,4", and an empty
     * list becomes "".
     */
    private fun joinDifficulties(difficulties: List<Int>): String {
        val stringDifficulties = StringBuilder()
        difficulties.forEachIndexed { index, c ->
            if (index != 0) {
                stringDifficulties.append(",")
            }
            stringDifficulties.append(c)
        }
        return stringDifficulties.toString()
    }

    /**
     * Splitting "" gives [""], which fails `toInt`, so an empty string round-trips to an empty
     * list. One bad element, as in "1,x", discards all values rather than keeping the valid ones.
     */
    private fun parseDifficulties(stringDifficulties: String): List<Int> {
        val difficulties = mutableListOf<Int>()
        try {
            stringDifficulties.split(",")
                .forEach { difficulties.add(it.toInt()) }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            // Clears any values added before the failure, so a partial list is never returned.
            difficulties.clear()
        }
        return difficulties
    }
}
