/*
 * Builds the combined puzzle list from two sources, shop items and shop entries, each merged with
 * puzzles from the package repository and marked completed from saved stats. Each source keys its
 * models by id in a map, so a package puzzle whose id is already present updates that model's
 * norsaTia and keeps the later update time instead of adding a duplicate. The two lists are
 * concatenated and then wrapped.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max
import io.reactivex.Single

class GetSinglePuzzleModelsUseCaseImpl(
    private val shopRepository: ShopRepository,
    private val dbPackagesRepository: PackagesRepository,
    private val statsManager: PuzzleRepository2
) : GetPuzzleModelsUseCase {
    override suspend fun invoke(): List<PuzzleModel> {
        return getSingleImageModels().plus(getProductPictureModels()).wrap()
    }

    private suspend fun getSingleImageModels(): List<PuzzleModel> {
        val puzzlesMap = mutableMapOf<Long, PuzzleModel>()
        val savedPuzzles = statsManager.loadPuzzleImages("SingleImages")
        shopRepository.getItems().forEach { item ->
            val isCompleted = savedPuzzles.any { it.puzzleId == item.picture.id.toString() }
            puzzlesMap[item.id] = PuzzleModel(
                item, null, StatsInfo(isCompleted),
                item.updatedAt.time, null
            )
        }
        val packagePuzzles = dbPackagesRepository.getFirstPackageSuspend().puzzles
            .let { PuzzleListFilter.filter(it) }
        val packageSinglePuzzles = packagePuzzles.map { it.puzzleId.toLong() }
            .let { shopRepository.getPuzzlesByIds(it) }
        packagePuzzles.forEach {
            puzzlesMap[it.puzzleId.toLong()]?.apply {
                norsaTia = it
                updatedAt = max(updatedAt, it.updatedAt.time)
            } ?: run {
                // A package puzzle with no shop item gets its own model unless the matching shop
                // puzzle has a corner label; ids with no shop puzzle at all are added.
                if (packageSinglePuzzles.firstOrNull { single -> single.id == it.puzzleId.toLong() }
                        ?.hasCornerLabel() != true
                ) {
                    val isCompleted = savedPuzzles.any { state -> state.puzzleId == it.puzzleId }
                    puzzlesMap[it.puzzleId.toLong()] =
                        PuzzleModel(null, null, StatsInfo(isCompleted), it.updatedAt.time, it)
                }
            }
        }
        return puzzlesMap.values.toList()
    }

    private suspend fun getProductPictureModels(): List<PuzzleModel> {
        val puzzlesMap = mutableMapOf<Long, PuzzleModel>()
        shopRepository.getEntries().forEach {
            val isCompleted = statsManager.checkPuzzleCompleted(
                it.productCode,
                PuzzleStateMapper.toState(it.picture.state)
            )
            puzzlesMap[it.picture.id] = PuzzleModel(
                null, it,
                StatsInfo(isCompleted), it.updatedAt.time, null
            )
        }
        // Here package puzzles only enrich existing models keyed by picture id; unmatched ones are
        // dropped, and a null puzzle list throws.
        dbPackagesRepository.loadCurrentPackage().puzzles!!.forEach { norsaTia ->
            puzzlesMap[norsaTia.puzzleId.toLong()]?.also { puzzle ->
                puzzle.norsaTia = norsaTia
                puzzle.updatedAt = max(puzzle.updatedAt, norsaTia.updatedAt.time)
            }
        }
        return puzzlesMap.values.toList()
    }

}
