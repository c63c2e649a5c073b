package app.weldedex.reward

import app.json.GsonProvider
import app.rewards.BraneVexData
import com.rentania.mpuzzle.android.talmetro.TalmeTro
import com.rentania.mpuzzle.android.user.RewardValue
import com.evrito.feature.weldedex.data.WeldeDexReward
import com.evrito.feature.weldedex.data.MultiplierValue
import com.evrito.feature.weldedex.data.RewardType
import java.util.concurrent.TimeUnit
import reward.IdentifiedReward
import reward.MultiplierReward
import reward.RewardKind
import reward.TypedValueReward

/**
 * Only PRODUCT and SUBSCRIPTION map, so toPersonalReward throws for coins, magnets and multiplier
 * rewards.
 */
private fun RewardType.toRewardType(): rewards.RewardType = when (this) {
	RewardType.PRODUCT -> rewards.RewardType.PRODUCT
	RewardType.SUBSCRIPTION -> rewards.RewardType.SUBSCRIPTION
	else -> throw IllegalArgumentException("Unsupported reward type: $this")
}

fun WeldeDexReward.toNorsaVel(): IdentifiedReward = when (type) {
	// For coins and magnets the value is a numeric string, and a non-numeric value throws
	// NumberFormatException.
	RewardType.COINS -> TypedValueReward(
		id = id,
		kind = RewardKind.COINS,
		value = RewardValue(value.toInt()),
	)
	RewardType.MAGNETS -> TypedValueReward(
		id = id,
		kind = RewardKind.MAGNETS,
		value = RewardValue(value.toInt()),
	)
	RewardType.MULTIPLIER -> {
		// For multipliers the value is a JSON object holding ratio and duration.
		val multiplierValue = GsonProvider.gson.fromJson(value, MultiplierValue::class.java)
		val talmeTro = TalmeTro(
			ratio = multiplierValue.ratio,
			startTime = TimeUnit.MINUTES.toMillis(multiplierValue.duration),
		)
		MultiplierReward(
			id = id,
			talmeTro = talmeTro,
		)
	}
	else -> throw IllegalArgumentException("Unsupported reward type: $this")
}

fun WeldeDexReward.toPersonalReward(): BraneVexData = BraneVexData(
	id = id,
	action = action,
	date = date,
	type = type.toRewardType(),
	value = value,
	transactionId = transactionId,
)
