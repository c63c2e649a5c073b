/*
 * Handles tutorial events for the presenter. A dismissal closes the tutorial. A skip claims the
 * ticket rewards in a coroutine in the view-model scope, so emit returns before the rewards are
 * fetched; any rewards are shown first.
 */
package com.evrito.feature.beldavex.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import reward.EmptyRewardA
import tutorial.TutorialEvent

internal class SubscribeEventsCollector(
    private val presenter: MainPresenter
) : FlowCollector<TutorialEvent> {
    override suspend fun emit(value: TutorialEvent) {
        when (value) {
            is TutorialEvent.Dismissed -> presenter.dismissTutorial()

            is TutorialEvent.Skipped -> presenter.viewModelScope.launch {
                val rewards = presenter.offersManager.getBuyTicketRewards()
                // Null rewards mean no popup is shown and the claim is not recorded.
                if (rewards != null) {
                    if (rewards.isNotEmpty()) {
                        presenter.rewardEvents.emit(
                            GrandRewardAction.ShowRewards(
                                rewards = rewards,
                                mode = EmptyRewardA()
                            )
                        )
                    }
                    // Runs even for an empty list, so the claim is recorded without a popup.
                    presenter.offersManager.onTicketRewardsClaimed()
                }
            }

            else -> Unit
        }
    }
}
