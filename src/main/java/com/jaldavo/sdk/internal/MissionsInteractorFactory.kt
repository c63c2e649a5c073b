package com.jaldavo.sdk.internal

/**
 * Callers get only the EmailSubscriptionManager type, and every call builds a new
 * RegistrationGate.
 */
class MissionsInteractorFactory {
    fun createMissionsInteractor(
        appSettings: GamePreferences,
        evritoApi: BackendApi,
        startConditionsInteractor: StartConditionsInteractor,
        missionsNotifier: EventBus3
    ): EmailSubscriptionManager {
        return RegistrationGate(appSettings, evritoApi, startConditionsInteractor, missionsNotifier)
    }
}
