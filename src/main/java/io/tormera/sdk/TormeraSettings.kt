/*
 * Groups sdk, privacy and purchase settings, each created once per instance.
 */
package io.tormera.sdk

import core.PurchaseSettings

@Suppress("PropertyName")
class TormeraSettings {
    val sdk = TormeraSdkSettings()
    val privacy = TormeraPrivacySettings()
    val purchase = PurchaseSettings()
}
