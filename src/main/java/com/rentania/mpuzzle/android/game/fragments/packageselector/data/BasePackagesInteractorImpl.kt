/*
 * Serves package lists, counts, previews and product lookups for the package selector by
 * delegating to SocialPuzzleStore, ShopRepository and the single-puzzle loader. Both paged list
 * methods first delete the files of refunded puzzle packages, then query the store with the same
 * category exclusion, sort settings and location event filter. The main list also depends on the
 * start-flow A/B test, which decides the package types queried. Counts, previews and the
 * started-puzzle check go straight to the store or loader with fixed package types.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import android.net.Uri
import app.localization.PackageInfo2
import app.localization.PackageType
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.database.CategoryIdRequest
import com.rentania.mpuzzle.database.HasCompletenessFilter
import com.rentania.mpuzzle.database.NoCompletenessFilter
import com.rentania.mpuzzle.database.Page
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.mpuzzle.database.UsesPuzzleFilter
import com.rentania.utils.PackageFiles
import query.DefaultSortSettings
import query.LocationEventFilter
import query.LocationEventSpec
import strategies.OrderStrategy
import kotlinx.coroutines.runBlocking

class BasePackagesInteractorImpl(
    val appSettings: GameSettings,
    val packagesRepository: SocialPuzzleStore,
    val getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
    val dataController: ShopRepository,
    val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
) : BasePackagesInteractor {


    // Category 19 is left out of the main and solved package lists
    val excludeDaily = CategoryIdRequest(19)


    /**
     * Returns at once on an empty refund list, so no package lookups or deletions happen and
     * performRefundList is not called.
     */
    private fun deleteRefundedPackages() {
        val refundList = appSettings.refundList
        if (refundList.isEmpty()) {
            return
        }

        // Only ids that ProductIds accepts as puzzle ids are looked up; ids with no stored package
        // info are dropped by mapNotNullTo.
        val refundedPackages = refundList.filter { ProductIds.isPuzzleId(it) }
            .mapNotNullTo(mutableListOf<PackageInfo2?>()) { packagesRepository.getPackageInfo(it) }
        refundedPackages.removeAll(setOf(null))

        for (info in refundedPackages) {
            // The non-null assertion holds because nulls were already excluded above.
            PackageFiles.deletePackageInfo(info!!)
        }

        // Called only after every matched package's files were deleted, so a failure inside the
        // loop leaves this step undone.
        appSettings.performRefundList()
    }


    /**
     * Refund cleanup runs before the query so deleted packages cannot appear in the returned page.
     */
    override fun getMainPackages(page: Page, orderStrategy: OrderStrategy): List<PackageInfo2> {
        deleteRefundedPackages()

        // runBlocking blocks the calling thread until the A/B test check returns, so this method
        // should not be called on the main thread if that check is slow.
        val types = runBlocking {
            // With the test enabled only EXTERNAL packages are listed, for example two internal
            // and three external matches yield three; otherwise both types are listed.
            if (startFlowSinglePuzzlesAbTest.isEnabled()) {
                arrayOf(PackageType.EXTERNAL)
            } else {
                arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
            }
        }
        return packagesRepository.getPackageInfo(
            HasCompletenessFilter(),
            page,
            excludeDaily,
            DefaultSortSettings(),
            orderStrategy,
            LocationEventFilter("location_event"),
            *types
        )
    }

    /**
     * Unlike getMainPackages, this ignores the A/B test and passes null instead of excludeDaily,
     * so the count can differ from the listed main packages.
     */
    override fun getMainPackagesCount(): Int {
        return packagesRepository.getPackagesCount(
            HasCompletenessFilter(),
            null,
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }

    /**
     * Same query as getMainPackages except NoCompletenessFilter replaces HasCompletenessFilter and
     * both package types are always used.
     */
    override fun getSolvedPackages(page: Page, orderStrategy: OrderStrategy): List<PackageInfo2> {
        deleteRefundedPackages()
        return packagesRepository.getPackageInfo(
            NoCompletenessFilter(),
            page,
            excludeDaily,
            DefaultSortSettings(),
            orderStrategy,
            LocationEventFilter("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }

    /**
     * Sums two separate store counts over internal and external packages, for example 5 completed
     * plus 2 matching UsesPuzzleFilter gives 7; a package matching both queries is counted twice.
     */
    override fun getAssembledPackagesCount(): Int {
        return packagesRepository.getCompletedPackagesCount(
            null,
            null,
            LocationEventFilter("location_event"),
            *arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        ) + packagesRepository.getPackagesCount(
            UsesPuzzleFilter(),
            LocationEventSpec("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }

    /**
     * Passes null for page, category, sort and order, so the result is not paged or explicitly
     * ordered.
     */
    override fun getSollaVexPackages(): List<PackageInfo2> {
        return packagesRepository.getPackageInfo(
            UsesPuzzleFilter(),
            null,
            null,
            null,
            null,
            LocationEventSpec("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }


    override fun getUserPuzzlesForPreview(): List<Puzzle> {
        return packagesRepository.getUserPhotoPackage()
            .puzzles
    }

    /**
     * Each call runs the loader again and keeps only each model's preview.
     */
    override suspend fun getSinglePuzzlesForPreview(): List<PreviewModel> {
        return getSinglePuzzleModelsUseCase()
            .map { PreviewModel(it.preview) }
    }

    override fun getUserPackagesIcon(): Uri? {
        return packagesRepository.getLastPlayedPuzzleIcon(
            PackageType.USER
        )
    }

    /**
     * Runs the full loader just to test for at least one model.
     */
    override suspend fun isSinglePuzzlesPackageAvailable(): Boolean {
        return getSinglePuzzleModelsUseCase().isNotEmpty()
    }

    override fun getProduct(packCode: String): Product? {
        return dataController.getProduct(packCode)
    }

    override suspend fun getProductAsync(packCode: String): Product? {
        return dataController.getProductAsync(packCode)
    }

    /**
     * True when the store finds any unsolved in-progress puzzle across these six package types;
     * the chosen puzzle itself is discarded.
     */
    override fun isStartedPuzzlesAvailable(): Boolean {
        return packagesRepository.getRandomUnsolvedPuzzleInProgress(
            PackageType.INTERNAL,
            PackageType.EXTERNAL,
            PackageType.USER,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        ) != null
    }
}
