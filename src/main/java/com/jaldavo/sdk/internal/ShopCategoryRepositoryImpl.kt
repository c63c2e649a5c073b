/*
 * Builds the product lists for the shop screens from market data, locally known packs and
 * installed-package checks, then publishes results to categoryLiveData and failures to
 * errorLiveData. Loading a category takes two steps: invokeGetAllCategory registers a one-shot
 * listener and starts a market refresh, and when the refresh completes the listener builds the
 * category model on coroutineScope. The search and purchased-product methods are suspend functions
 * that move lookups onto the IO or Default dispatchers. Several paths drop products whose packages
 * are already installed, and the checker classes do this by mutating the list they are given.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.utils.Language
import app.category.CategoryNotFoundException

internal class ShopCategoryRepositoryImpl(
    private val marketController: MarketController,
    private val basePackagesInteractor: BasePackagesInteractor,
    private val coroutineScope: CoroutineScope,
    private val errorLiveData: LiveData<ProductError>,
    private val categoryLiveData: LiveData<CategorySrvModel>,
    private val dataController: DownloadControllerBlocks,
    private val rewardedController: PuzzlePacksInteractor,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
    private val packagesRepository: PackagesRepository
) {
    /**
     * The listener is registered before the update starts, so it is already in place whenever the
     * controller reports completion or an error.
     */
    fun invokeGetAllCategory(categoryId: Int, pBlocks : ArrayList<Int>? = null){
        marketController.addListener(CategoryUpdateListener(this, categoryId))
        marketController.updateProductsAsync(pBlocks)
    }

    /**
     * A null search text becomes "", which every search key contains, so all promo products pass
     * the filter.
     */
    suspend fun invokeProductFind(searchText: String?){
        val searchRequest = searchText ?: ""
        val xxx = LocaleStrings.getPromoProducts()
                .filter {it.genSearchKey().contains(searchRequest)}
                .toMutableList()
        // Removes installed promo products from xxx in place, so onSearchModel receives only the
        // promo products that are not yet installed.
        PromoProductChecker(
            xxx
        ).invoke()
        dataController.onSearchModel(searchRequest, xxx)

        val searchRequestFinal = searchText ?: ""
        val packs = basePackagesInteractor.searchBy(searchRequestFinal)
        // Packs with a null id are skipped, so only real ids are turned into game pack products.
        val ids = packs.mapNotNull { it.id }
        val models = LocaleStrings.getGamePackProducts(ids)
            .toMutableList()
        SearchModelChecker(
            models
        ).invoke()
    }

    /**
     * Returns null when no id is given or the category is unknown. Otherwise it copies the
     * category without the products basePackagesInteractor already has. For example, products A, B
     * and C, where B's code has a pack, become A and C.
     */
    suspend fun invokeGetShopCategoryModel(categoryId: Int?): CategorySrvModel?{
        return if(categoryId != null) {
            val categoryModel = withContext(Dispatchers.IO) {
                LocaleStrings.getCategoryProducts(categoryId)
            }
            if (categoryModel != null) {
                val first = withContext(Dispatchers.IO) {
                    categoryModel.products
                }
                CategorySrvModel(categoryModel.id, first
                    .filter { !basePackagesInteractor.hasPack(it.code) }
                    .toMutableList(), categoryModel.iconPath)
            } else {
                null
            }
        } else null
    }

    suspend fun invokeGetByProductsCodes(codes: Array<String?>) {
        val modelList = basePackagesInteractor.loadDefaultPacks(codes)
        val searchResult = dataController.searchProductsByCodes(modelList)
        // This result is built from codes rather than a real category, so it carries the id 0L.
        categoryLiveData.setValue(CategorySrvModel(0L, searchResult))
    }

    /**
     * Collects five lists and a restore flag into one PurchasedProductsResult. A null search text
     * means no filter at all. The !! throws only when text is given and the server language has no
     * Language.
     */
    suspend fun invokeFindPurchasedProducts(searchText: String?) {
        val domainLanguage = Language.fromCode(LocaleStrings.getServerLang())
        // A null search text means no filter at all. The !! throws only when text is given and the
        // server language has no Language.
        val searchStrategy = if(searchText == null) null
            else PackageNameQueryFilter(
            searchText,
            domainLanguage!!
        )
        val externalPackages = withContext(Dispatchers.Default) {
            packagesRepository.getPackageIdsByType(Type.EXTERNAL, searchStrategy)
        }
        val purchasedCategoryProducts = withContext(Dispatchers.Default) {
            when {
                // getProductsByCodes is called only when at least one external package id was
                // found.
                externalPackages.size > 0 -> dataController.getProductsByCodes(externalPackages)
                else -> mutableListOf()
            }
        }
        val purchasedPuzzles = dataController.searchProducts(searchText)
        val puzzles = withContext(Dispatchers.Default) {
            when {
                // While the single-puzzles test is enabled, the searched package list is always
                // empty.
                startFlowSinglePuzzlesAbTest.isEnabled() -> emptyList()
                else -> packagesRepository.searchPackages(searchStrategy)
            }
        }
        val purchsedIds: MutableList<String> = mutableListOf()
        // An IOException stops the loop, is recorded, and the ids collected so far are still
        // published.
        try {
            for(id in PackageFiles.listAssetPackages()){
                // A null text matches every asset id. Otherwise the match is a case-sensitive
                // substring test, so "fox" matches "arctic_fox" but not "Fox".
                val addToList = searchText == null || id!!.contains(searchText)
                // the installed check runs for every asset package, matching or not
                val isExist = withContext(Dispatchers.Default) {
                    packagesRepository.hasPackage(id!!)
                }
                if(addToList && !isExist) {
                    purchsedIds.add(id!!)
                }
            }
        } catch (ex: IOException) {
            CrashReporter.recordError(ex)
        }
        categoryLiveData.setValue(
            PurchasedProductsResult(
                purchasedCategoryProducts,
                purchasedPuzzles,
                puzzles,
                purchsedIds,
                invokeHaveSinglePuzzlesForRestore(),
                basePackagesInteractor.loadAllPacks()
            )
        )
    }

    /**
     * Does nothing when no pack matches the code. Otherwise it deletes the pack record and its
     * assets, passing true to the asset deletion.
     */
    suspend fun invokeRemoveProductByCode(code: String?) {
        val findByProductCode = basePackagesInteractor.findBy(code)
        if(findByProductCode != null) {
            withContext(Dispatchers.Default) {
                basePackagesInteractor.delete(findByProductCode)
                marketController.deleteDefaultProductsAssets(findByProductCode, true)
            }
        }
    }

    /**
     * Same as removal by code, except the pack is looked up by puzzle id and false is passed to
     * the asset deletion.
     */
    suspend fun invokeRemoveProductByPuzzleId(pPazzleId: Long) {
        val findByPuzzleId = basePackagesInteractor.findBy(pPazzleId)
        if(findByPuzzleId != null) {
            withContext(Dispatchers.Default) {
                basePackagesInteractor.delete(findByPuzzleId)
                marketController.deleteDefaultProductsAssets(findByPuzzleId, false)
            }
        }
    }

    /**
     * True only when rewardedController does not hold the restore puzzle pack and a model can be
     * generated for its id.
     */
    suspend fun invokeHaveSinglePuzzlesForRestore(): Boolean{
        if(rewardedController.hasPack(BuildConfig.RESTORE_PUZZLE_ID))
            return false
        else {
            val genModel = LocaleStrings.genModel(BuildConfig.RESTORE_PUZZLE_ID)
            return genModel != null
        }
    }


    /**
     * Acts once: it removes itself on either callback, so each invokeGetAllCategory call leads to
     * at most one category or error value.
     */
    inner class CategoryUpdateListener  constructor (
            private val repository : ShopCategoryRepositoryImpl,
            private val categoryId: Int
    ) : MarketController.Listener {
        override fun onError(pMarketController: MarketController,
                             throwable: Throwable) {
            repository.marketController.removeListener(this)
            repository.errorLiveData.setValue(ProductError(throwable, ShopErrorType.GET_ALL_PRODUCTS))
        }

        override fun onServerUpdateComplete(pMarketController: MarketController) {
            repository.marketController.removeListener(this)
            // The callback is not a suspend function, so the suspend lookup is launched on the
            // repository's scope. A missing category is reported as a CategoryNotFoundException.
            repository.coroutineScope.launch {
                val invokeGetShopCategoryModel = repository.invokeGetShopCategoryModel(categoryId)
                if(invokeGetShopCategoryModel != null) {
                    repository.categoryLiveData.setValue(invokeGetShopCategoryModel)
                }else{

                    repository.errorLiveData
                        .setValue(ProductError(CategoryNotFoundException(categoryId),
                            ShopErrorType.GET_ALL_PRODUCTS))
                }
            }
        }
    }


    /**
     * Mutates the caller's list, so the list passed in is the one that ends up filtered.
     */
    inner class PromoProductChecker constructor(
            private val products: MutableList<StoreProduct>) {

        private fun ShopCategoryRepositoryImpl.isProductInstalled(product: StoreProduct): Boolean {
            return packagesRepository.hasPackage(product.code)
        }

        /**
         * Each product is checked against packagesRepository on the Default dispatcher, and the
         * ones it reports as installed are removed.
         */
        suspend operator fun invoke() {
            withContext(Dispatchers.Default) {
                products.removeAll { this@ShopCategoryRepositoryImpl.isProductInstalled(it) }
            }
        }
    }

    /**
     * Filters exactly as PromoProductChecker does, removing installed products from the caller's
     * list in place.
     */
    inner class SearchModelChecker constructor(
            private val products: MutableList<StoreProduct>) {

        private fun ShopCategoryRepositoryImpl.isProductInstalled(product: StoreProduct): Boolean {
            return packagesRepository.hasPackage(product.code)
        }

        suspend operator fun invoke() {
            withContext(Dispatchers.Default) {
                products.removeAll { this@ShopCategoryRepositoryImpl.isProductInstalled(it) }
            }
        }
    }

}
