package com.jaldavo.sdk.internal

class RepositoryFactory5(private val coroutineScope: CoroutineScope2) {

    /**
     * The returned view model runs on the scope given to this factory.
     */
    fun createRepository(registrationApi: BackendApi): GdprPresenter {
        return AgreementViewModel(coroutineScope, registrationApi)
    }
}
