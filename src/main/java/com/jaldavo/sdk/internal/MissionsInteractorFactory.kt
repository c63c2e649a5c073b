/*
 * Wraps construction of a RegistrationGate, exposed as EmailSubscriptionManager, from four
 * collaborators passed in unchanged. Every call creates a new instance.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.evrito.api.ApiServers

class MissionsInteractorFactory {
    fun createMissionsInteractor(
        appSettings: GameSettings,
        evritoApi: ApiServers,
        startConditionsInteractor: StartConditionsInteractor,
        missionsNotifier: EventBus3
    ): EmailSubscriptionManager {
        return RegistrationGate(appSettings, evritoApi, startConditionsInteractor, missionsNotifier)
    }
}
