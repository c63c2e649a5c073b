/*
 * Builds a subscription injector from a given subscription module instance.
 */
package app.injection3

interface SubscriptionNewComponentFactory {
    fun createSubscriptionNewComponent(module: SubscriptionNewModule): SubscriptionNewInjector
}
