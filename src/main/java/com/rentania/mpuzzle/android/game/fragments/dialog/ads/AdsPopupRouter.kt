/*
 * Lists the navigation targets and the error message that the ads popup presenter can trigger.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

interface AdsPopupRouter {

    fun moveCategory(categoryId: Int)

    fun moveProduct(productId: String)

    fun openUrl(url: String)

    fun showGetPackageInfoError()
}
