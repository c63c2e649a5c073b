/*
 * Helps open links in the Play Store. findPlayStoreComponent picks the Play Store activity out of
 * resolved activities, and createViewIntent turns a URL string into an Intent through Uri.parse
 * and toIntent.
 */
package com.jaldavo.sdk.internal

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

internal object PlayStoreIntents {
    @JvmStatic
    fun findPlayStoreComponent(resolveInfoList: List<ResolveInfo>): ComponentName? {
        // Only the first match counts, so duplicates later in the list are ignored; an empty list
        // or no match gives null.
        val playStoreComponent = resolveInfoList.firstOrNull { resolveInfo ->
            resolveInfo.activityInfo.packageName == "com.android.vending"
        }

        return playStoreComponent?.let { resolveInfo ->
            val activityInfo = resolveInfo.activityInfo
            ComponentName(activityInfo.packageName, activityInfo.name)
        }
    }

    @JvmStatic
    fun createViewIntent(url: String): Intent {
        val uri = Uri.parse(url)
        return uri.toIntent()
    }
}
