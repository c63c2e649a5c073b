/*
 * Builds the package selector's single-puzzle list by merging shop data, local database records
 * and completion stats. invoke builds single-image models and product-picture models separately,
 * each in a map keyed by id, so a database record with a matching id attaches to the existing
 * model. It then concatenates the two lists and sorts them by last date. Each merged model's
 * lastDate becomes the later of the shop and database timestamps.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.PuzzleIdFormatter
import kotlin.math.max

class GetSinglePuzzleModelsUseCaseImpl(
    private val shopRepository: ShopRepository,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val statsManager: StatsRepository,
) : PicturePackageModelsLoader {

    /**
     * Product pictures come from the shop, and completion is looked up per picture. Database
     * records only enrich pictures the shop already returned; a record with no matching picture id
     * is ignored.
     */
    private suspend fun getProductPictureModels() : List<SinglePuzzleModel> {
        val models = mutableMapOf<Long, SinglePuzzleModel>()

        val pp = shopRepository.getProductPictures()
        pp.forEach {
            val pictureState = statsManager.isCompleted(it.productCode, PuzzleIdFormatter.getPuzzleId(it.picture.position))
            val model = SinglePuzzleModel(
                accountSinglePuzzle = null,
                productPicture = it,
                statsInfo = StatsInfo(pictureState),
                lastDate = it.updatedAt.time,
                norsaTia = null)
            models[it.picture.id] = model
        }

        dbPackagesRepository.getProductPicturesPackage().puzzles.forEach {
            val model = models[it.puzzleId.toLong()]
            if(model != null) {
                model.norsaTia = it
                // Keeps the later timestamp: a shop time of 1000 ms and a database time of 1500 ms
                // give 1500.
                model.lastDate = max(model.lastDate, it.lastDate.time)
            }
        }

        return models.values.toList()
    }

    private suspend fun getSingleImageModels(): List<SinglePuzzleModel> {
        val models = mutableMapOf<Long, SinglePuzzleModel>()

        // Server stats are fetched once and reused to check completion for every account puzzle
        // and database puzzle below.
        val serverCompletedPuzzles = statsManager.getServerPackageStatsAsync("SingleImages")

        val singleImages = shopRepository.getAccountSinglePuzzles()
        singleImages.forEach { it ->
            val pictureState = serverCompletedPuzzles.any { stat -> stat.pictureId == it.singlePuzzle.id.toString() }
            val model = SinglePuzzleModel(
                accountSinglePuzzle = it,
                productPicture = null,
                statsInfo = StatsInfo(pictureState),
                lastDate = it.updatedAt.time,
                norsaTia = null)
            // Keyed by the puzzle id, so a database puzzle with the same id merges into
            // this model instead of adding another.
            models[it.singlePuzzle.id.toLong()] = model
        }

        val packageInfo = dbPackagesRepository.getSinglePuzzlesPackageInfoAsync()
        // Only the database records that pass filterActive are merged or added.
        val puzzles = packageInfo.puzzles
            .filterActive()
        // Shop details for all remaining ids are requested in one call and used only to read the
        // anniversary flag.
        val singlePuzzlesDetails = shopRepository.getSinglePuzzles(puzzles.map { it.puzzleId.toLong() })
        puzzles.forEach {
            // A database record whose id is already known enriches that account model; otherwise a
            // model built from the database record alone is added.
            models[it.puzzleId.toLong()]?.run {
                norsaTia = it
                lastDate = max(lastDate, it.lastDate.time)
            } ?: run {
                // A puzzle with no shop details counts as not being an anniversary puzzle and is
                // still added.
                val pack = singlePuzzlesDetails.firstOrNull { details -> details.id == it.puzzleId.toLong() }
                // anniversary puzzles are skipped
                if (pack == null || !pack.isAnniversary) {
                    val pictureState = serverCompletedPuzzles.any { stat -> stat.pictureId == it.puzzleId }
                    val model = SinglePuzzleModel(
                        accountSinglePuzzle = null,
                        productPicture = null,
                        statsInfo = StatsInfo(pictureState),
                        lastDate = it.lastDate.time,
                        norsaTia = it)
                    models[it.puzzleId.toLong()] = model
                }
            }
        }

        return models.values.toList()
    }

    override suspend operator fun invoke(): List<SinglePuzzleModel> {
        val singleImages = getSingleImageModels()
        val productPictures = getProductPictureModels()

        // Concatenation does not merge entries across the two lists; each list is unique only by
        // its own map key.
        val all = singleImages + productPictures
        return all.sortByLastDate()
    }
}
