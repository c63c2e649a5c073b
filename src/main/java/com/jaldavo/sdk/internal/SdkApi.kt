/*
 * Groups the SDK's API clients as read-only properties, one per service interface, so that a
 * single object provides all of them.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.ingaserver.AnalyticsApi
import com.evrito.api.maintenanceserver.MaintenanceApi
import com.evrito.api.xsflogserver.XSFLogServer

interface SdkApi {
    val settings: GameApi
    val networkClient: ConsentApi
    val userProfile: MaintenanceApi
    val analytics: AnalyticsApi
    val clock: ConfigResult
    val CryptoUtil: XSFLogServer
    val resources: EventReporter
    val SP: PuzzleApi
}
