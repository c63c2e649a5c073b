package termsofuse

import com.rentania.presentation.confirmation.TermsOfUseConfirmationFragment
import dagger.Subcomponent
import injection.melritec.TermsOfUseConfirmationModule

@Subcomponent(modules = [TermsOfUseConfirmationModule::class])
interface TermsOfUseConfirmationComponent {

    /**
     * Fills the screen's presenter from this subcomponent's graph.
     */
    fun inject(fragment: TermsOfUseConfirmationFragment)
}
