/*
 * Reacts to the behaviour loading status. Only once it reaches LOADED does it activate the config
 * flow named by the A/B test the user is in, through configFlowManager with FlowSource(false). Any
 * other status does nothing.
 */
package com.rentania.mpuzzle.android.activities

import com.rentania.mpuzzle.android.user.behaviour.LoadingStatus
import com.rentania.utils.configflow.ConfigFlow
import com.rentania.utils.configflow.FlowSource
import kotlinx.coroutines.flow.FlowCollector

class AbTestFlowCollector(
    private val mainPresenter: MainPresenterImpl,
) : FlowCollector<LoadingStatus> {
    override suspend fun emit(value: LoadingStatus) {
        if (value == LoadingStatus.LOADED) {
            // The branches are checked in order. A user in both tests gets only the without-popups
            // flow, and a user in neither gets nothing.
            when {
                mainPresenter.behaviourManager.isWithoutPopupsTest() -> {
                    val flowName: String? =
                        mainPresenter.behaviourManager.getWithoutPopupsConfig()?.flowName
                    mainPresenter.configFlowManager.checkAndActivateFlow(
                        ConfigFlow(flowName!!),
                        FlowSource(false)
                    )
                }

                mainPresenter.behaviourManager.isMoreFreeContentNewTest() -> {
                    // The group B flow name wins. Group C is used only when B's config or name is
                    // null, and if both are null the !! below throws.
                    val flowName: String? =
                        mainPresenter.behaviourManager.getMoreFreeContentNewGroupBConfig()?.flowName
                            ?: mainPresenter.behaviourManager.getMoreFreeContentNewGroupCConfig()?.flowName
                    mainPresenter.configFlowManager.checkAndActivateFlow(
                        ConfigFlow(flowName!!),
                        FlowSource(false)
                    )
                }
            }
        }
    }
}
