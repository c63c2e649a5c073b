package com.jaldavo.sdk.internal

// Refreshes the login state on every emitted value.
internal class BooleanCollector(
    private val loginPresenter: LoginPresenter
) : ValueEmitter<Boolean> {

    /**
     * The emitted value is ignored, so any emission triggers a refresh.
     */
    override suspend fun emit(value: Boolean) {
        loginPresenter.updateLoginState()
    }
}
