package injection.melritec

import app.legal.LegalLinks
import com.rentania.domain.ConfirmationGate
import com.rentania.presentation.confirmation.TermsOfUseConfirmationPresenter
import com.rentania.presentation.confirmation.TermsOfUseConfirmationPresenterImpl
import com.rentania.presentation.confirmation.TermsOfUseConfirmationRouter
import com.rentania.presentation.confirmation.TermsOfUseConfirmationRouterImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the terms of use confirmation screen's coroutine scope, which the graph cannot build, so
 * the screen constructs the module.
 */
@Module
class TermsOfUseConfirmationModule(private val coroutineScope: CoroutineScope) {

    @Provides
    fun provideTermsOfUseConfirmationPresenter(
        router: TermsOfUseConfirmationRouter,
        termsOfUseConfirmationManager: ConfirmationGate
    ): TermsOfUseConfirmationPresenter =
        TermsOfUseConfirmationPresenterImpl(coroutineScope, router, termsOfUseConfirmationManager)

    @Provides
    fun provideTermsOfUseConfirmationRouter(policyRouter: LegalLinks): TermsOfUseConfirmationRouter =
        TermsOfUseConfirmationRouterImpl(policyRouter)
}
