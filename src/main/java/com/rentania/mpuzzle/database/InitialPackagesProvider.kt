/*
 * Builds the built-in puzzle packages from a map of named factories, with one entry per fixed
 * package and one per internal package name. The factories only run when called, so
 * getNewInitialPackages can drop the names the caller already has before anything is built.
 * initialPackages builds every entry and reports how long that took. The map is rebuilt on every
 * call, so nothing is cached between calls.
 */
package com.rentania.mpuzzle.database

import com.rentania.utils.AppContext
import com.rentania.utils.DurationTracker
import com.rentania.utils.TransitionType
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.localization.PackageFactory
import app.localization.PackageFiles
import app.localization.PackageInfo2
import app.localization.PackageType

class InitialPackagesProvider(val analyticsManager: EvritoAnalyticsManager) : InitialPackagesProvider2 {
    private fun createPackageFactories(): Map<String, () -> PackageInfo2> {
        val assets = AppContext.getInstance().getAssets()

        val factories = mutableMapOf<String, () -> PackageInfo2>(
            "tutorial" to { PackageFactory.createTutorilPackageInfo(assets) },
            "user_photos" to { PackageFactory.createUserPhotoPackage() },
            "CommunityImages" to { PackageFactory.createCommunityPackageInfo() },
            "LevelsMap" to { PackageFactory.createLevelsMapPackageInfo() },
            "SecretPuzzles" to { PackageFactory.createSecretPuzzlesPackageInfo() },
            "SingleImages" to {
                PackageFactory.createInternalPackageInfo(
                    assets,
                    "SingleImages",
                    PackageType.SINGLE_PUZZLES
                )
            },
            "ProductPictures" to { PackageFactory.createProductPicturesPackageInfo() },
        )
        // An internal package with the same name as a fixed key replaces that factory, because the
        // map assignment overwrites it; each lambda captures its own name.
        PackageFiles.getInternalPackages().toMutableList().forEach {
            factories[it] = {
                PackageFactory.createInternalPackageInfo(assets, it, PackageType.INTERNAL)
            }
        }
        return factories
    }


    override val initialPackages: List<PackageInfo2>
        get() = getInitialPackageInfos()

    private fun getInitialPackageInfos(): List<PackageInfo2> {
        DurationTracker.start(TransitionType.PACKS_UNPACKING)
        // mutableMapOf keeps insertion order, so the fixed packages come first, followed by the
        // internal ones in the order PackageFiles returns them.
        val packageInfos = createPackageFactories().values
            .map { createPackageFunction -> createPackageFunction() }
            .toList()
        val loadingDuration = DurationTracker.stopAndGet(TransitionType.PACKS_UNPACKING)
        // The analytics event is sent only when the tracker returns a duration.
        loadingDuration?.let {
            analyticsManager.sendLoadingGameEvent(
                    "PuzzlePacksUnpacking",
                    it.toLong()
            )
        }
        return packageInfos
    }

    override fun getNewInitialPackages(checkExistInHistory: (List<String>) -> List<String>): List<PackageInfo2> {
        val packageFactories = createPackageFactories().toMutableMap()

        // The callback gets every key and returns the ones to skip; their factories never run.
        // E.g. if it returns tutorial and LevelsMap, all other packages are still built. Removing
        // a key that is not in the map does nothing.
        val keysExist = checkExistInHistory(packageFactories.keys.toList())
        for (key in keysExist) {
            packageFactories.remove(key)
        }

        return if (packageFactories.isNotEmpty()) {
            packageFactories.values
                .map { createPackageFunction -> createPackageFunction() }
        } else {
            emptyList()
        }
    }
}
