/*
 * Dagger module whose only construction argument is the coroutine scope. Its provider passes that
 * scope into RegisterEmailPresenterImpl along with five dependencies from the graph: LegalLinks,
 * RegisterEmailRepository, ApiServers, AdvertisingIdProvider and AppNavigator.
 */
package di.registeremail

import app.legal.LegalLinks
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.presentation.registeremail.RegisterEmailPresenter
import com.rentania.presentation.registeremail.RegisterEmailPresenterImpl
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.AdvertisingIdProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class RegisterEmailModule(
        val coroutineScope: CoroutineScope,
) {

    /**
     * Has no scope annotation, so Dagger calls it for every injection, and each call builds a
     * fresh presenter on the same scope.
     */
    @Provides
    fun provideRegistrationPresenter(
            policyRouter: LegalLinks,
            repository: RegisterEmailRepository,
            evritoApi: ApiServers,
            adIdRepository: AdvertisingIdProvider,
            navigation: AppNavigator,
    ): RegisterEmailPresenter = RegisterEmailPresenterImpl(
            coroutineScope,
            policyRouter,
            repository,
            evritoApi,
            adIdRepository,
            navigation,
    )
}
