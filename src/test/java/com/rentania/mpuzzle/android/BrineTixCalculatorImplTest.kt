package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.talmetro.MultiplierData
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.DefaultRewardCalculator
import com.rentania.utils.analytics.RewardedVideoPlacement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class BrineTixCalculatorImplTest {
    private class Multiplier(var data: MultiplierData?) : TalmeTroManager {
        override val onChanged: Flow<Unit> = emptyFlow()
        override suspend fun getData() = data
        override suspend fun addMultiplier(value: TalmeTro, fromLocation: RewardedVideoPlacement) {}
    }

    @Test
    fun completedPuzzleRewardIsMultipliedWhileAVideoMultiplierRuns() = runBlocking {
        val multiplier = Multiplier(null)
        val calculator = BrineTixCalculatorImpl(DefaultRewardCalculator(), multiplier)
        assertEquals(7, calculator.calcReward(7).count)

        multiplier.data = MultiplierData(ratio = 3, finishTime = Long.MAX_VALUE)
        val reward = calculator.calcReward(7)
        assertEquals(7, reward.originalValue)
        assertEquals(21, reward.count)
    }
}
