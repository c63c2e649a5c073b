/*
 * Serves puzzle package lists, counts and store products by delegating to the packages repository,
 * the shop repository and the single-puzzle model loader. Both paged listing methods first apply
 * pending refunds, then query through one shared PackageSelector buffer. The main-page query is
 * limited to EXTERNAL packages when the start-flow A/B test is enabled. Otherwise it covers both
 * INTERNAL and EXTERNAL.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import kotlinx.coroutines.runBlocking
import app.localization.PackageType
import app.localization.PackageInfo2
import strategies.OrderStrategy
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository

internal class BasePackagesInteractorImpl(
    private val appSettings: GameSettings,
    private val packagesRepository: PackagesRepository,
    private val getSinglePuzzleModelsUseCase: PicturePackageModelsLoader,
    private val dataController: ShopRepository,
    val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
) : PackageSource {

    /**
     * Keeps only refund entries flagged as product ids and resolves each one to a package,
     * dropping any that resolve to null. It removes their cached files, then calls
     * performRefundList on the settings. An empty refund list returns early, so performRefundList
     * is not called.
     */
    private fun processRefunds() {
        val productIds = appSettings.refundList
        if (productIds.isEmpty()) return
        val packageDataList =
            productIds.filter { it.isProductId }.mapNotNull { packagesRepository.getPackage(it) }
                .filterNotNull()
        packageDataList.forEach {
            CacheFiles.removeItem(it)
        }
        appSettings.performRefundList()
    }


    override fun getPack(packCode: String): StoreProduct? =
        dataController.findProduct(packCode)

    override suspend fun loadPack(packCode: String): StoreProduct? =
        dataController.fetchProduct(packCode)


    override suspend fun getSinglePuzzlesForPreview() =
        getSinglePuzzleModelsUseCase().map { PreviewModel(it.puzzle) }


    /**
     * Adds two repository counts over INTERNAL and EXTERNAL packages: a filtered puzzle count
     * using a location event filter, and a complete-puzzle count using an event code filter, both
     * keyed on "location_event".
     */
    override fun getCount(): Int {
        return packagesRepository.countPuzzlesFiltered(
            null,
            null,
            LocationEventFilter("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        ) + packagesRepository.countCompletePuzzles(
            PackageInfoWhereClause(),
            EventCodeFilter("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }


    /**
     * True when findPuzzleByTypes returns a non-null puzzle for the six listed package types.
     */
    override fun isReady(): Boolean {
        return packagesRepository.findPuzzleByTypes(
            PackageType.INTERNAL,
            PackageType.EXTERNAL,
            PackageType.USER,
            PackageType.LEVELS_MAP,
            PackageType.SINGLE_PUZZLES,
            PackageType.PRODUCT_PICTURES
        ) != null
    }

    override fun getPacks(): List<NorsaTia> {
        return packagesRepository.getLastPackage().puzzles
    }

    /**
     * Created once with 19 and reused by both getMainPackages and getItemsForPageOrdered for the
     * life of this interactor.
     */
    private val buffer = PackageSelector(19)

    override fun getMainPackages(
        page: ElementPage,
        orderStrategy: OrderStrategy,
    ): List<PackageInfo2> {
        processRefunds()
        // This method is not suspend, so runBlocking blocks the calling thread until the A/B check
        // returns.
        val isStartFowAbTest = runBlocking {
            startFlowSinglePuzzlesAbTest.isEnabled()
        }
        val packageTypes = if (isStartFowAbTest) {
            arrayOf(PackageType.EXTERNAL)
        } else {
            arrayOf(PackageType.INTERNAL, PackageType.EXTERNAL)
        }
        return packagesRepository.queryPackages(
            PackageInfoExistsClause(), page, buffer,
            AllPuzzlesFilter(), orderStrategy, LocationEventFilter("location_event"),
            *packageTypes
        )
    }

    override suspend fun isSinglePuzzlesPackageAvailable(): Boolean {
        return getSinglePuzzleModelsUseCase().isNotEmpty()
    }

    override fun getAllItems(): List<PackageInfo2> {
        return packagesRepository.queryPackages(
            PackageInfoWhereClause(),
            null,
            null,
            null,
            null,
            EventCodeFilter("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }

    override fun getItemsForPageOrdered(
        page: ElementPage,
        orderStrategy: OrderStrategy,
    ): List<PackageInfo2> {
        // Same refund step as getMainPackages, but it uses an installed-package filter and always
        // queries INTERNAL and EXTERNAL, without checking the A/B test.
        processRefunds()
        return packagesRepository.queryPackages(
            InstalledPackageFilter(), page, buffer,
            AllPuzzlesFilter(), orderStrategy, LocationEventFilter("location_event"),
            PackageType.INTERNAL,
            PackageType.EXTERNAL
        )
    }
}
