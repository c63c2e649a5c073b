/*
 * Builds an AppRequest around the injected AppSettings whenever this notification renderer is
 * asked to render.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.AppSettings

class AppSettingsRequestFactory(
    private val appSettings: AppSettings
) : NotificationRenderer {

    override fun render(type: NotificationType): AppRequest {
        return AppRequest(appSettings)
    }
}
