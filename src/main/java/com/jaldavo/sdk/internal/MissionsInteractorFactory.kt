package com.jaldavo.sdk.internal

import com.evrito.api.ApiServers

/**
 * Callers get only the EmailSubscriptionManager type, and every call builds a new
 * RegistrationGate.
 */
class MissionsInteractorFactory {
    fun createMissionsInteractor(
        appSettings: GamePreferences,
        evritoApi: ApiServers,
        startConditionsInteractor: StartConditionsInteractor,
        missionsNotifier: EventBus3
    ): EmailSubscriptionManager {
        return RegistrationGate(appSettings, evritoApi, startConditionsInteractor, missionsNotifier)
    }
}
