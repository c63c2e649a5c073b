/*
 * Acts only on the LOADED state and ignores every other value. A loaded profile takes priority
 * over flow state when choosing the flow name, and both paths subscribe with deeplinkActivated
 * false. When neither check holds, nothing is subscribed.
 */
package com.jaldavo.sdk.internal

// Once loading is done, subscribes the event repository to the flow chosen by the behaviour manager.
internal class LoadStateCollector(
    private val loginPresenter: LoginPresenter
) : ValueEmitter<LoadState2> {

    override suspend fun emit(value: LoadState2) {
        if (value != LoadState2.LOADED) return
        val behaviourManager = loginPresenter.behaviourManager
        val eventRepository = loginPresenter.eventRepository
        when {
            behaviourManager.isLoadable() -> {
                val flowName = behaviourManager.getProfile()?.flowName
                eventRepository.subscribeFlow(EventFlow(flowName!!), FlowSource(deeplinkActivated = false))
            }
            // The flow config's name is preferred; the fallback account's name is used only when
            // the config or its name is null.
            behaviourManager.hasFlowState() -> {
                val flowName = behaviourManager.getFlowConfig()?.flowName
                    ?: behaviourManager.getFallbackAccount()?.flowName
                eventRepository.subscribeFlow(EventFlow(flowName!!), FlowSource(deeplinkActivated = false))
            }
        }
    }
}
