/*
 * Maps a server push onto navigation by the concrete type of its notification info: product, shop
 * category, gift product or plain notification. Every branch returns a config with isFromPush true
 * that starts with a move to the package selector. The first three branches add a second command
 * aimed at the item named in the notification.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent.handlers

import app.navigation.actions.MoveCategoryNavigation
import app.navigation.actions.MovePackageSelectorCommand
import app.navigation.actions.MoveProductCommand
import app.navigation.actions.ShowGiftProductCommand
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.intent.GiftProductIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.ProductIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.ServerNotificationIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.ShopCategoryIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.SimpleServerNotificationIntent
import com.rentania.utils.analytics.PromoSource

class ServerNotificationHandler(
    private val serverNotificationIntent: ServerNotificationIntent,
    private val activity: FragmentLikeActivity,
    private val navigationListener: AppNavigator
) : IntentHandler {
    override suspend fun handle(): IntentHandlerConfig? {
        // The when is used as a value and has no else branch, so the compiler requires these four
        // types to cover every case of serverNotificationInfo's type. A new subtype will not
        // compile until it gets a branch here, and handle never returns null.
        return when (val notification = serverNotificationIntent.serverNotificationInfo) {
            is ProductIntent -> {
                // The product command carries the product id, the notification's shopRevision and
                // PromoSource.PUSH_NOTIFICATION.
                IntentHandlerConfig(
                    isFromPush = true, null,
                    MovePackageSelectorCommand(navigationListener = navigationListener),
                    MoveProductCommand(notification.productId, PromoSource.PUSH_NOTIFICATION, notification.shopRevision, navigationListener = navigationListener)
                )
            }
            is ShopCategoryIntent -> {
                // The category command gets null as its second argument, plus the notification's
                // shopRevision.
                IntentHandlerConfig(
                    isFromPush = true, null,
                    MovePackageSelectorCommand(navigationListener = navigationListener),
                    MoveCategoryNavigation(
                        notification.categoryId, null, shopRevision = notification.shopRevision, navigationListener = navigationListener
                    )
                )
            }
            is GiftProductIntent -> {
                // The gift command takes the activity as well as the navigator, and it carries no
                // shop revision.
                IntentHandlerConfig(
                    isFromPush = true, null,
                    MovePackageSelectorCommand(navigationListener = navigationListener),
                    ShowGiftProductCommand(notification.productId, activity, navigationListener = navigationListener)
                )
            }
            is SimpleServerNotificationIntent -> {
                // A plain notification only returns the user to the package selector.
                IntentHandlerConfig(isFromPush = true, null, MovePackageSelectorCommand(navigationListener = navigationListener))
            }
        }
    }
}
