/*
 * Turns the info carried by a ServerNotificationIntent into a DeeplinkActions plan. The info's
 * type picks the plan: a shop product, a shop category or a gift product each get a back-stack
 * step followed by a step opening that target, while a plain notification gets only the back-stack
 * step. Every plan sets tryNotify to true and passes null as its second argument. The activity and
 * navigation listener are handed to the steps that need them.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity

class ServerNotificationResolver(
    private val serverNotificationIntent: ServerNotificationIntent,
    private val activity: FragmentLikeActivity,
    private val navigationListener: NavigationListener,
) : IntentHandler {

    /**
     * Used as an expression, the when must cover every info type, so a new notification kind needs
     * its own branch here.
     */
    override suspend fun fetch(): DeeplinkActions =
        when (val info = serverNotificationIntent.serverNotificationInfo) {
            is ShopProduct -> DeeplinkActions(
                tryNotify = true,
                null,
                actions = arrayOf(
                    BackStackStep(navigationListener),
                    PushAction(
                        productId = info.productId,
                        screen = ScreenSection.PUSH_NOTIFICATION,
                        shopRevision = info.shopRevision,
                        navigation = navigationListener,
                    ),
                ),
            )

            is ShopCategory -> DeeplinkActions(
                tryNotify = true,
                null,
                actions = arrayOf(
                    BackStackStep(navigationListener),
                    OpenShopCategoryAction(
                        categoryId = info.categoryId,
                        null,
                        shopRevision = info.shopRevision,
                        navigation = navigationListener,
                    ),
                ),
            )

            is GiftProductState -> DeeplinkActions(
                tryNotify = true,
                null,
                actions = arrayOf(
                    BackStackStep(navigationListener),
                    BonusPackStep(
                        productId = info.productId,
                        activity = activity,
                        navigation = navigationListener,
                    ),
                ),
            )

            is SimpleServerNotification -> {
                DeeplinkActions(
                    tryNotify = true,
                    null,
                    actions = arrayOf(BackStackStep(navigationListener)),
                )
            }
        }
}
