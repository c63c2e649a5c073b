/*
 * Hands out a GdprPresenter backed by AgreementViewModel, sharing the factory's coroutine scope.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.di.view.GdprPresenter
import com.evrito.api.ApiServers

class RepositoryFactory5(private val coroutineScope: CoroutineScope) {

    fun createRepository(registrationApi: ApiServers): GdprPresenter {
        return AgreementViewModel(coroutineScope, registrationApi)
    }
}
