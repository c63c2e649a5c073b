package com.jaldavo.sdk.internal

// Forwards the first element of each pair to the behaviour manager.
internal class PairCollector(
    private val loginPresenter: LoginPresenter
) : ValueEmitter<MissionRestartPair> {

    override suspend fun emit(value: MissionRestartPair) {
        // The product info in the second element is ignored here.
        loginPresenter.behaviourManager.collectEvents(value.first)
    }
}
