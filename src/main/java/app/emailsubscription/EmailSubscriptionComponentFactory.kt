/*
 * Creates the email subscription subcomponent from a module instance the caller builds.
 */
package app.emailsubscription

interface EmailSubscriptionComponentFactory {

    fun createEmailSubscriptionComponent(module: EmailSubscriptionFragmentModule): EmailSubscriptionComponent
}
