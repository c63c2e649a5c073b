package com.jaldavo.sdk.internal

import android.content.res.AssetManager
import app.localization.PackageType
import app.localization.PackageInfo2

class PackRepository(
    private val analyticsManager: AnalyticsManager
) : HistoryRepository {

    /**
     * Each value is a lambda, so no package is built until it is invoked. The map is mutable so
     * that callers can drop entries before anything is built. Entries keep their insertion order.
     */
    private fun createPackageFactories(): MutableMap<String, () -> PackageInfo2> {
        val assetManager = AppContextHolder.get().assetManager

        return mutableMapOf(
            "tutorial" to { createTutorialPackageInfo(assetManager) },
            "user_photos" to { createUserPhotoPackageInfo() },
            "CommunityImages" to { createCommunityPackageInfo2() },
            "LevelsMap" to { createLevelsMapPackageInfo2() },
            "SecretPuzzles" to { createSecretPuzzlesPackageInfo2() },
            "SingleImages" to { createSingleImagesPackageInfo(assetManager) },
            "ProductPictures" to { createProductPicturesPackageInfo2() },
        ).apply {
            // Internal pack ids are added after the fixed entries. An id equal to a fixed key
            // replaces that key's factory but keeps its position in the map.
            PackageFiles.getInternalPackages().forEach { packId ->
                this[packId] = { createInternalPackageInfo2(assetManager, packId) }
            }
        }
    }

    private fun createTutorialPackageInfo(
        assetManager: AssetManager
    ): PackageInfo2 = CollectionLoader.createTutorilPackageInfo(assetManager)

    private fun createUserPhotoPackageInfo(): PackageInfo2 =
        CollectionLoader.createUserPhotoPackage()

    private fun createCommunityPackageInfo2(): PackageInfo2 =
        CollectionLoader.createCommunityPackageInfo()

    private fun createLevelsMapPackageInfo2(): PackageInfo2 =
        CollectionLoader.createLevelsMapPackageInfo()

    private fun createSecretPuzzlesPackageInfo2(): PackageInfo2 =
        CollectionLoader.createSecretPuzzlesPackageInfo()

    private fun createSingleImagesPackageInfo(assetManager: AssetManager): PackageInfo2 =
        CollectionLoader.createInternalPackageInfo(
            assetManager,
            "SingleImages",
            PackageType.SINGLE_PUZZLES
        )

    private fun createProductPicturesPackageInfo2(): PackageInfo2 =
        CollectionLoader.createProductPicturesPackageInfo()

    private fun createInternalPackageInfo2(assetManager: AssetManager, dirName: String): PackageInfo2 =
        CollectionLoader.createInternalPackageInfo(assetManager, dirName, PackageType.INTERNAL)

    // Builds only the packages whose names are not reported back as already present in history.
    override fun filterHistoryItems(
        checkExistInHistory: (List<String>) -> List<String>
    ): List<PackageInfo2> {
        val items = createPackageFactories()
        // Returned names that are not keys in the map are ignored by remove.
        checkExistInHistory(items.keys.toList()).forEach { packageName ->
            items.remove(packageName)
        }
        return if (items.isEmpty()) emptyList()
        else items.values.map { it() }
    }

    override fun getAllHistoryItems(): List<PackageInfo2> {
        // The measured time covers building every package. The duration is reported only when stop
        // returns a non-null value.
        DurationTimer.markStart(MetricEvent.PACKS_UNPACKING)
        val items = createPackageFactories().values.map { it() }
        val duration = DurationTimer.stop(MetricEvent.PACKS_UNPACKING)
        duration?.let { analyticsManager.trackLoadingGame("PuzzlePacksUnpacking", it) }
        return items
    }
}
