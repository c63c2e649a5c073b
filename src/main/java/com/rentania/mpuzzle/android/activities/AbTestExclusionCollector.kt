/*
 * For each emitted pair of config flow and behaviours, excludes the user from all A/B tests for
 * that flow. The behaviours half is unused.
 */
package com.rentania.mpuzzle.android.activities

import app.api.dto.Behaviours
import com.rentania.utils.Pair2
import com.rentania.utils.configflow.ConfigFlow
import kotlinx.coroutines.flow.FlowCollector

class AbTestExclusionCollector(
    private val mainPresenter: MainPresenterImpl,
) : FlowCollector<Pair2<ConfigFlow, Behaviours>> {
    override suspend fun emit(value: Pair2<ConfigFlow, Behaviours>) {
        mainPresenter.behaviourManager.excludeFromAllAbTests(value.first)
    }
}
