package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.localization.PackageFiles
import app.localization.PackageType
import com.rentania.mpuzzle.database.PackageNameSearchFilter
import com.rentania.utils.CrashLogger
import com.rentania.utils.Language
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Builds the purchased list, narrowed to the search text when there is one, and posts it through
 * the repository's data as a PurchaseCategoryData: installed and not installed purchases, the
 * packs shipped in the assets (installed ones and the codes of those not installed), and what the
 * single puzzles offer to restore and preview.
 */
class PurchasedSearchJob(
    private val searchText: String?,
    private val repository: ShopCategoryRepositoryImpl
) {

    suspend fun invoke() {
        // No text means no filter; a text matches pack names in the current language or English.
        val filter = searchText?.let { PackageNameSearchFilter(it, Language.current() ?: Language.EN) }
        val installedCodes = withContext(Dispatchers.IO) {
            repository.packagesRepository.getPackageIds(PackageType.EXTERNAL, filter)
        }
        val installedProducts = if (installedCodes.isNotEmpty()) {
            withContext(Dispatchers.IO) { repository.dataController.getProducts(installedCodes) }
        } else {
            emptyList()
        }
        val uninstalledProducts = repository.dataController.getUninstalledProducts(searchText) ?: emptyList()
        val assetProducts = withContext(Dispatchers.IO) {
            repository.packagesRepository.getInternalPackageInfos(filter)
        }
        val notInstalledAssetPacks = ArrayList<String>()
        try {
            for (code in PackageFiles.getInternalPackages()) {
                if ((searchText == null || code.contains(searchText)) &&
                    !withContext(Dispatchers.IO) { repository.packagesRepository.isPackageExist(code) }
                ) {
                    notInstalledAssetPacks.add(code)
                }
            }
        } catch (e: IOException) {
            CrashLogger.logException(e)
        }
        repository.dataLiveData.postValue(
            PurchaseCategoryData(
                installedProducts,
                uninstalledProducts,
                assetProducts,
                notInstalledAssetPacks,
                repository.haveSinglePuzzlesForRestore(),
                repository.basePackagesInteractor.getSinglePuzzlesForPreview().filterNotNull()
            )
        )
    }
}
