/*
 * Dagger subcomponent that installs EmailSubscriptionFragmentModule and injects its bindings into
 * EmailSubscriptionDialogFragment.
 */
package app.emailsubscription

import dagger.Subcomponent
import app.emailsubscription2.EmailSubscriptionDialogFragment

@Subcomponent(modules = [(EmailSubscriptionFragmentModule::class)])
interface EmailSubscriptionComponent {

    fun inject(service: EmailSubscriptionDialogFragment)
}
