/*
 * A task that is always available; when executed, it asks the navigator to open a shop category
 * with the stored id, search text and optional revision.
 */
package com.jaldavo.sdk.internal

class OpenShopCategoryAction(
    shopCategoryId: Int,
    search: String?,
    shopRevision: Long? = null,
    private val navigationListener: ScreenNavigator2,
) : Task2 {

    private val shopCategoryId = shopCategoryId
    private val search = search
    private val shopRevision = shopRevision

    override fun isAvailable(): Boolean = true

    override fun execute() {
        // Passes a null fragment manager.
        navigationListener.openShopCategory(
            shopCategoryId = shopCategoryId,
            search = search,
            shopRevision = shopRevision,
            fragmentManager = null,
        )
    }

}
