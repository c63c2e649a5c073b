/*
 * Dagger module that binds EmailSubscriptionInteractor to EmailSubscriptionInteractorImpl. The
 * implementation is built from game settings, the API servers, the start conditions checker and
 * the mission event bus, and the enclosing graph must supply all four. The provider is unscoped,
 * so each request creates a new interactor.
 */
package app.emailsubscription

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides
import emailsubscription.domain.EmailSubscriptionInteractor
import emailsubscription.domain.EmailSubscriptionInteractorImpl

@Module
class EmailSubscriptionModule {

    @Provides
    fun provideEmailSubscriptionManager(
        appSettings: GameSettings,
        evritoApi: ApiServers,
        startConditionsInteractor: StartConditionsChecker,
        missionsNotifier: MissionEventBus
    ): EmailSubscriptionInteractor {
        return EmailSubscriptionInteractorImpl(appSettings, evritoApi, startConditionsInteractor, missionsNotifier)
    }
}
