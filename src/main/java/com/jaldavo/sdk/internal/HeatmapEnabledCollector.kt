package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps the fragment's recorder in step with the heatmap enabled flow.
 */
internal class HeatmapEnabledCollector(
    private val fragment: BaseFragment2
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onEnabledChanged(value)
    }

    // Creates the recorder when heatmaps get enabled and drops it when they get disabled
    private fun onEnabledChanged(isEnabled: Boolean) {
        if (isEnabled) {
            // A repeated true keeps the existing recorder, so its start time is preserved.
            if (BaseFragment2.getRecorder(fragment) == null) {
                BaseFragment2.setRecorder(fragment, BaseFragment2.obtainRecorder(fragment))
            }
        } else {
            BaseFragment2.setRecorder(fragment,null)
        }
    }
}
