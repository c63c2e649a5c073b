/*
 * Declares one creation method per module, each turning its factory or parameter object into the
 * listed return type, plus an accessor for the network configuration object.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory12 {

    fun createSettingsModule(module: FeedComponentFactory): FragmentListener8
    fun createBannerModule(module: FeedFactory): FragmentCallback6
    fun createPaymentModule(module: PaymentComponentFactory): FragmentCallback
    fun createAnalyticsModule(module: ShareModuleFactory): FragmentCallback5
    fun createProfileModule(module: CommentsScreenFactory): ProfileModule
    fun createRootModule(module: RootModuleParams): FragmentRouter2
    fun getNetworkConfig(): FragmentListener29
}
