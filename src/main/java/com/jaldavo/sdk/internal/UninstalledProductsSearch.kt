package com.jaldavo.sdk.internal

import io.reactivex.Single

internal class UninstalledProductsSearch(
    private val searchText: String?,
    private val repository: ShopRepository
) {

    suspend operator fun invoke(): List<StoreProduct> {
        // Single quotes are doubled to escape them in the SQL text filter
        val query = if (!searchText.isNullOrEmpty()) {
            repository.filterProvider.byText(searchText.replace("'", "''"))
        } else {
            repository.filterProvider.all()
        }
        return repository.queryProducts(query)
    }
}
