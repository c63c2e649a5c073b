package com.jaldavo.sdk.internal

/**
 * Calls the "in.get_lanvitec_settings" method with the app version and platform.
 */
internal class LanviTecSettingsRequest(
    appVersion: String,
    platform: String
) : AppVersionInfo(method = "in.get_lanvitec_settings", appVersion = appVersion, platform = platform)
