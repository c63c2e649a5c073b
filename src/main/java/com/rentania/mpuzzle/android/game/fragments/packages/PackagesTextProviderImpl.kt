/*
 * Picks the title string resource for a collection type and resolves it through the given Context.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import android.content.Context
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker

internal class PackagesTextProviderImpl(
    private val context: Context,
    private val vipAccountStorage: VipAccountChecker,
    private val startFlowSinglePuzzlesAbTest: StartFlowAbTest
) : PackagesTextProvider {

    override suspend fun getTitle(packagesCollectionType: PackagesCollectionType): String {
        val titleStringId = when (packagesCollectionType) {
            PackagesCollectionType.MAIN ->
                when {
                    vipAccountStorage.isVipAccount() -> StringResourceIds.ps_title_collection_vip
                    startFlowSinglePuzzlesAbTest.isEnabled() -> StringResourceIds.navigation_tab_my_collection
                    else -> StringResourceIds.ps_title_collection
                }

            // The assembled title does not depend on VIP status or the test.
            PackagesCollectionType.ASSEMBLED -> StringResourceIds.completed_packs
        }

        return context.getString(titleStringId)
    }

}
