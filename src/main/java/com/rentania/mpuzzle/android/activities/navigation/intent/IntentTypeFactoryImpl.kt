/*
 * Classifies an incoming Android Intent by trying five parsers in a fixed order and keeping the
 * first non-null result. The order is shared image, deep link, server push, local notification,
 * then package notification. Each parser reads only the Intent and returns null when its markers
 * are absent. The order therefore decides which kind wins when an Intent carries several, so a
 * send action with push extras becomes a PickImageIntent.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.rentania.mpuzzle.android.market.downloader.PackageNotification
import com.rentania.mpuzzle.android.user.notification.LocalNotification

class IntentTypeFactoryImpl() : IntentTypeFactory {

    companion object {}

    private fun parseDeepLink(intent: Intent): DeepLinkIntent? {
        val uri = intent.data ?: return null

        return when {
            "puzzleapp" == uri.scheme -> {
                val host = uri.host ?: return null
                val path: String? = uri.pathSegments.getOrNull(0)
                DeepLinkIntent(
                    uri,
                    host,
                    path
                )
            }
            "www.puzzleapp.example" == uri.host -> {
                val action = uri.pathSegments.getOrNull(0) ?: return null
                DeepLinkIntent(uri, action)
            }
            else -> null
        }
    }

    private fun parseLocalNotification(intent: Intent): LocalNotificationIntent? {
        return intent.extras?.getSerializable("local_notification")?.let {
            LocalNotificationIntent(it as LocalNotification)
        }
    }

    private fun parsePackageNotification(intent: Intent): PackageNotificationIntent? {
        return intent.extras?.getSerializable("package_notification")?.let {
            PackageNotificationIntent(it as PackageNotification)
        }
    }

    /**
     * Requires ACTION_SEND, a MIME type starting with image/ and a stream extra; if any of these
     * is missing, the result is null.
     */
    private fun parseShareImage(intent: Intent): PickImageIntent? {
        return if (Intent.ACTION_SEND == intent.action) {
            intent.type?.let { type ->
                if (type.startsWith("image/")) {
                    intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)?.let { uri ->
                        PickImageIntent(uri as Uri)
                    }
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * Push category 13 returns immediately, so without packID it yields null rather than falling
     * through. Otherwise packID takes precedence over shopCategoryID, which takes precedence over
     * a bare pushID. The optional webshopRevision is parsed as a Long, and unparseable text
     * becomes null. Extras with none of these keys return null, which lets the local notification
     * parser run next.
     */
    private fun parsePushNotification(intent: Intent): ServerNotificationIntent? {
        intent.extras?.let { extras ->
            val subtype = extras.getString("push_category")
            val pushId = extras.getString("pushID")
            // push category "13" carries a gift product
            if ("13" == subtype) {
                val productIntent = extras.getString("packID")?.let {
                    GiftProductIntent(it)
                }
                return productIntent?.let { ServerNotificationIntent(productIntent, subtype, pushId) }
            }

            val revisionId = extras.getString("webshopRevision")?.toLongOrNull()

            val promoIntent = extras.getString("packID")?.let {
                ProductIntent(it, revisionId)
            } ?: extras.getString("shopCategoryID")?.let {
                ShopCategoryIntent(it.toInt(), revisionId)
            } ?: pushId?.let {
                SimpleServerNotificationIntent(pushId)
            }

            return promoIntent?.let { ServerNotificationIntent(promoIntent, subtype, pushId) }
        }
        return null
    }

    override fun getIntentType(intent: Intent): IntentType? {
        return parseShareImage(intent)
            ?: parseDeepLink(intent)
            ?: parsePushNotification(intent)
            ?: parseLocalNotification(intent)
            ?: parsePackageNotification(intent)
    }
}
