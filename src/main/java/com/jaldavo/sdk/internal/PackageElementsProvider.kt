/*
 * Turns the MY_COLLECTION features from the data controller into list items, keeping only those
 * whose category or product actually has products. When there is no internet connection,
 * getPackageElements returns an empty list and the controller is not queried.
 */
package com.jaldavo.sdk.internal

internal class PackageElementsProvider(
        private val behaviourManager: BehaviourManager,
        private val dataController: DataController,
        private val packageElementsFactory: PageItemFactory
) :
    AdPackagesCollectionInteractor {

    private fun collectPackageElements(): List<ListItem> {
        val packages = dataController.getItemsFor(ItemSource2.MY_COLLECTION)
        val result = mutableListOf<ListItem>()

        for (feature in packages) {
            // Only CATEGORY and PRODUCT features are looked up; any other type yields null and is
            // skipped. A category feature with no id is queried with 0.
            when (val products = when (Feature.Type.fromValue(feature.getType())) {
                Feature.Type.CATEGORY -> dataController.getProductsByCategory(feature.categoryId ?: 0L)
                Feature.Type.PRODUCT -> dataController.getProductVariants(feature.productCode)
                else -> null
            }) {
                null -> {}
                else -> {
                    // A feature whose lookup returns an empty list is dropped. A null item from
                    // the factory is dropped as well.
                    if (products.isNotEmpty()) {
                        packageElementsFactory.createListItem(feature)?.let { result.add(it) }
                    }
                }
            }
        }

        return result
    }

    override fun getPackageElements(): List<ListItem> {
        val result = mutableListOf<ListItem>()
        // Without a connection the result is empty rather than partial.
        if (ConnectivityUtils.hasInternetConnection()) {
            result.addAll(collectPackageElements())
        }

        return result
    }

}
