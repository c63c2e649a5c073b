package injection.melritec

import termsofuse.TermsOfUseConfirmationComponent

/**
 * Implemented by the application. The terms of use confirmation screen casts the application
 * context to this interface and builds its component from the module passed in.
 */
interface TermsOfUseConfirmationComponentProvider {
    fun createTermsOfUseConfirmationComponent(module: TermsOfUseConfirmationModule): TermsOfUseConfirmationComponent
}
