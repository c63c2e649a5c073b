/*
 * Builds the account view used for ad policy: each call to createAdPolicy returns a new
 * AccountViewImpl built from the factory's coroutine scope and the five collaborators passed in.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.legal.LegalLinks
import com.evrito.api.xcfserver.AdvertisingIdProvider

internal class AdPolicyFactory(private val coroutineScope: CoroutineScope) {

    /**
     * The scope comes from the factory, so every view it creates shares that one scope.
     */
    fun createAdPolicy(
        policyRouter: LegalLinks,
        repository: AccountStorage,
        evritoApi: PolicyApi,
        adIdRepository: AdvertisingIdProvider,
        navigation: ScreenNavigator2
    ): AccountView = AccountViewImpl(
        coroutineScope,
        policyRouter,
        repository,
        evritoApi,
        adIdRepository,
        navigation
    )
}
