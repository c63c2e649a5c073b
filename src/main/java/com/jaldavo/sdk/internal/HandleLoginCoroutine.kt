package com.jaldavo.sdk.internal

// Loads the initial state, applies the auth flag and hands the profile id to the login use case.
internal class HandleLoginCoroutine(
    private val loginPresenter: LoginPresenter
) {

    suspend operator fun invoke() {
        // The auth status is read only after the initial state has been loaded.
        loginPresenter.loadInitialState()
        val loggedIn = loginPresenter.authStatus.isGranted()
        loginPresenter.applyFlag(loggedIn)
        loginPresenter.loginUseCase.setCustomerUserId(loginPresenter.profileStorage.getUserProfileId())
    }
}
