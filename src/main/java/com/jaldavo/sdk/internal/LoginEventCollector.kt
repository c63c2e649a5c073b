/*
 * Turns each LoginEvent into one call on the login view, passing the event's fields through
 * unchanged.
 */
package com.jaldavo.sdk.internal


// Dispatches each login event to the matching view method.
internal class LoginEventCollector(
    private val loginPresenter: LoginPresenter
) : ValueEmitter<LoginEvent> {

    override suspend fun emit(value: LoginEvent) {
        // A failure event opens the subscription view with its period and type, not an error
        // message.
        when (value) {
            is LoginEvent.LoginSuccessEvent -> loginPresenter.loginView.showCoinsReward(
                value.coinsReward, value.info, value.withAdBtn, value.fragmentManager
            )
            is LoginEvent.LoginFailureEvent -> loginPresenter.loginView.showSubscription(
                value.period, value.subscriptionType
            )
        }
    }
}
