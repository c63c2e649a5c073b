/*
 * Picks the title string resource for a packages collection from the navigation target, then reads
 * the string through the Context.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class PackagesTextProvider2(
    private val context: Context,
    private val vipAccountStorage: VipAccountStorage,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
) : PackagesTextProvider {

    override suspend fun loadText(packagesCollectionType: NavTarget): String {
        val resId = when (packagesCollectionType) {
            // VIP status is checked before the A/B test, so a VIP user gets the VIP title even
            // when the test is enabled. For other users, the test chooses the my-collection tab
            // label over the default title.
            NavTarget.MAIN -> {
                if (vipAccountStorage.isVip()) {
                    StringRes.ps_title_collection_vip
                } else {
                    if (startFlowSinglePuzzlesAbTest.isEnabled()) {
                        StringRes.navigation_tab_my_collection
                    } else {
                        StringRes.ps_title_collection
                    }
                }
            }

            NavTarget.ASSEMBLED -> {
                StringRes.completed_packs
            }
        }

        return context.getString(resId)
    }
}
