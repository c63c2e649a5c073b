package com.jaldavo.sdk.internal

/**
 * Gives the provider for a [SubscriptionFactory] module.
 */
interface ModuleProvider15 {
    fun providerFor(module: SubscriptionFactory): PackageFragmentProvider
}
