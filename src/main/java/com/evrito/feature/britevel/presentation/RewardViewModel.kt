/*
 * Keeps the reward screen state in a StateFlow and sends one-off actions through a SharedFlow.
 * Dismiss and Claim move the animation step, while Retry emits Close. setRewards fills the counts,
 * and every change uses update with copy.
 */
package com.evrito.feature.britevel.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.data.BriteVel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RewardViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<RewardState>(RewardState())
    val state: StateFlow<RewardState> = mutableState.asStateFlow()

    /**
     * It has no replay or buffer, so an action emitted while nothing collects is dropped.
     */
    private val mutableAction = MutableSharedFlow<BriteVelAction>()
    val action: SharedFlow<BriteVelAction> = mutableAction.asSharedFlow()

    fun onEvent(event: BriteVelEvent) {
        when (event) {
            is BriteVelEvent.Dismiss -> {
                mutableState.update {
                    it.copy(
                        animationState = RewardsStep.ON_CARDS_SHOWN
                    )
                }
            }

            is BriteVelEvent.Claim -> {
                mutableState.update {
                    it.copy(
                        animationState = RewardsStep.FLY_REWARDS
                    )
                }
            }

            BriteVelEvent.Retry -> {
                // emit suspends, so it runs in viewModelScope, which is cancelled when the
                // ViewModel is cleared.
                viewModelScope.launch {
                    mutableAction.emit(BriteVelAction.Close(isActionAccepted = true))
                }
            }
        }
    }


    fun setRewards(newRewards: List<BriteVel>) {
        // Only the first entry of each type counts, and a missing type gives 0. For example,
        // [COINS 50, COINS 20, MAGNETS 3] gives coins 50, magnets 3 and cardsCount 3.
        val coins = newRewards.firstOrNull { it.type == BonusRewardType.COINS }?.value ?: 0
        val magnets = newRewards.firstOrNull { it.type == BonusRewardType.MAGNETS }?.value ?: 0
        mutableState.update {
            it.copy(
                coins = coins,
                magnets = magnets,
                cardsCount = newRewards.size
            )
        }
    }
}
