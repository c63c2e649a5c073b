/*
 * Turns locally recorded coin operations into the sync records that the server request carries.
 * map walks the operations in order, translates each type through mapType, drops those with no
 * server type, and builds details from whichever reward class the operation carries. mapType is an
 * exhaustive when over CoinOperationType, so a new constant will not compile until it gets a
 * branch here.
 */
package com.rentania.mpuzzle.android.user.coins

import app.sync.CoinsSyncData
import app.sync.CoinsSyncDetails
import app.sync.RewardType

object CoinsOperationMapper {

    @JvmStatic
    fun map(operations: Collection<CoinsOperation>): List<CoinsSyncData> {
        val result = ArrayList<CoinsSyncData>()
        for (operation in operations) {
            // continue skips the whole operation, so no record with a null type reaches the
            // server.
            val type: RewardType = mapType(operation.type) ?: continue

            var details: CoinsSyncDetails? = null
            // Operations without details still produce a record, with null details.
            operation.details?.let { coinDetails ->
                val coinRatio = coinDetails.ratio
                // Branches are checked top down, so a class matching several checks takes the
                // first one. Other reward classes get null details, but the record is still added.
                // For example, a VideoReward with ratio 1.5 gives CoinsSyncDetails(ratio = 1.5).
                details = when(coinDetails) {
                    is AssembledReward -> {
                        val difficulty = (coinDetails as AssembledReward).mDifficulty
                        val pattern = (coinDetails as AssembledReward).mPattern
                        CoinsSyncDetails(difficulty = difficulty, pattern = pattern, ratio = coinRatio)
                    }
                    is CoinsReward ->
                        CoinsSyncDetails(coinsCount = coinDetails.getCoinsCount(), ratio = coinRatio)
                    is BraneDorReward,
                        is CoinsValueBonus,
                        is LevelCoinReward,
                        is CardBonusReward,
                        is VideoReward ->
                            CoinsSyncDetails(ratio = coinRatio)
                    else -> null
                }
            }
            result.add(CoinsSyncData(type, details))
        }
        return result
    }

    /**
     * Returns null only for ERROR. Each other constant maps to one RewardType, even where the
     * names differ, such as CHECKPOINT to ASSEMBLED_CHECKPOINT or CROSS_BONUS_REWARD to
     * LANVITEC_BONUS.
     */
    private fun mapType(type: CoinOperationType): RewardType? {
        return when (type) {
            CoinOperationType.ERROR ->
                null

            CoinOperationType.ASSEMBLED ->
                RewardType.ASSEMBLED

            CoinOperationType.VIDEO ->
                RewardType.VIDEO_ADV

            CoinOperationType.ADD_100_LEVEL_COINS ->
                RewardType.ODD_LEVEL_100

            CoinOperationType.ADD_150_LEVEL_COINS ->
                RewardType.ODD_LEVEL_150

            CoinOperationType.ADD_200_LEVEL_COINS ->
                RewardType.ODD_LEVEL_200
            CoinOperationType.CARD_BONUS ->
                RewardType.CARD_BONUS
            // Each card bonus amount keeps its amount in the server name; for example,
            // CARD_BONUS_COINS_50 becomes CARD_BONUS_COINS50. The amounts match the keys in
            // CardBonusTypes.
            CoinOperationType.CARD_BONUS_COINS_3 ->
                RewardType.CARD_BONUS_COINS3
            CoinOperationType.CARD_BONUS_COINS_4 -> RewardType.CARD_BONUS_COINS4
            CoinOperationType.CARD_BONUS_COINS_5 -> RewardType.CARD_BONUS_COINS5
            CoinOperationType.CARD_BONUS_COINS_6 -> RewardType.CARD_BONUS_COINS6
            CoinOperationType.CARD_BONUS_COINS_7 -> RewardType.CARD_BONUS_COINS7
            CoinOperationType.CARD_BONUS_COINS_8 -> RewardType.CARD_BONUS_COINS8
            CoinOperationType.CARD_BONUS_COINS_10 -> RewardType.CARD_BONUS_COINS10
            CoinOperationType.CARD_BONUS_COINS_15 -> RewardType.CARD_BONUS_COINS15
            CoinOperationType.CARD_BONUS_COINS_20 -> RewardType.CARD_BONUS_COINS20
            CoinOperationType.CARD_BONUS_COINS_25 -> RewardType.CARD_BONUS_COINS25
            CoinOperationType.CARD_BONUS_COINS_30 -> RewardType.CARD_BONUS_COINS30
            CoinOperationType.CARD_BONUS_COINS_35 -> RewardType.CARD_BONUS_COINS35
            CoinOperationType.CARD_BONUS_COINS_50 -> RewardType.CARD_BONUS_COINS50
            CoinOperationType.CARD_BONUS_COINS_60 -> RewardType.CARD_BONUS_COINS60
            CoinOperationType.CARD_BONUS_COINS_70 -> RewardType.CARD_BONUS_COINS70
            CoinOperationType.CARD_BONUS_COINS_75 -> RewardType.CARD_BONUS_COINS75
            CoinOperationType.CARD_BONUS_COINS_85 -> RewardType.CARD_BONUS_COINS85
            CoinOperationType.CARD_BONUS_COINS_100 -> RewardType.CARD_BONUS_COINS100
            CoinOperationType.CARD_BONUS_COINS_150 -> RewardType.CARD_BONUS_COINS150
            CoinOperationType.CARD_BONUS_COINS_200 -> RewardType.CARD_BONUS_COINS200
            CoinOperationType.CARD_BONUS_COINS_250 -> RewardType.CARD_BONUS_COINS250
            CoinOperationType.CARD_BONUS_COINS_350 -> RewardType.CARD_BONUS_COINS350
            CoinOperationType.CARD_BONUS_COINS_500 -> RewardType.CARD_BONUS_COINS500
            CoinOperationType.CARD_BONUS_COINS_1000 -> RewardType.CARD_BONUS_COINS1000

            // The offer, mission, launch and event types below map one to one; NO_ADS_COINS
            // becomes NOADS_COINS.
            CoinOperationType.OFFER_1_COINS ->
                RewardType.OFFER1_COINS

            CoinOperationType.OFFER_2_COINS ->
                RewardType.OFFER2_COINS

            CoinOperationType.OFFER_3_COINS ->
                RewardType.OFFER3_COINS

            CoinOperationType.MISSION_REWARD ->
                RewardType.MISSION_REWARD

            CoinOperationType.FIRST_LAUNCH ->
                RewardType.FIRST_LAUNCH

            CoinOperationType.CHECKPOINT ->
                RewardType.ASSEMBLED_CHECKPOINT

            CoinOperationType.CROSS_BONUS_REWARD ->
                RewardType.LANVITEC_BONUS

            CoinOperationType.LANVITEC_ACTION_REWARD ->
                RewardType.LANVITEC_ACTION_REWARD

            CoinOperationType.BIG_OFFER_COINS ->
                RewardType.BIG_OFFER_COINS

            CoinOperationType.BIG_OFFER_DISCOUNT_COINS ->
                RewardType.BIG_OFFER_DISCOUNT_COINS

            CoinOperationType.NO_ADS_COINS ->
                RewardType.NOADS_COINS

            CoinOperationType.EVENT_CHECKPOINT_COINS ->
                RewardType.EVENT_CHECKPOINT

            CoinOperationType.TOURNAMENT_REWARD ->
                RewardType.TOURNAMENT_REWARD

            CoinOperationType.LEVEL_REWARD ->
                RewardType.LEVEL_REWARD

            CoinOperationType.BACK_REWARD ->
                RewardType.BACK_REWARD

            CoinOperationType.CONVERT_OFFER ->
                RewardType.CONVERT_OFFER

            // This is the last branch; with it every CoinOperationType constant is covered, which
            // is why no else branch is needed.
            CoinOperationType.COIN_REWARD_TO_BUY_PACK ->
                RewardType.COIN_REWARD_TO_BUY_PACK
        }
    }
}
