/*
 * Static factory for coin operations, where each method pairs an OperationType with a policy
 * object built from its inputs. Most methods take a RewardValue and build a ValueRatioPolicy from
 * its original value and ratio, differing only in the fixed operation type. The offer, pack-offer,
 * threshold and video methods use their own policy types.
 */
package com.jaldavo.sdk.internal;

public class RewardFactory4 {

    public static CoinOperation createCardBonusReward(RewardValue value) {
        // Passing a null value throws NullPointerException at the first getter call.
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.CARD_BONUS, instance);

    }

    public static CoinOperation createRewardForOffer(RewardType5 type, RewardValue value) {
        OfferRewardPolicy instance2 = new OfferRewardPolicy(type, value.getOriginalValue(), value.getRatio());

        // Unlike the fixed-type methods, this one gets its operation type from the original value
        // through OperationTypeResolver.
        OperationType operationType = OperationTypeResolver.resolve(value.getOriginalValue());

        return new CoinOperation(operationType, instance2);
    }

    public static CoinOperation createDravaVo() {

        // Takes no input; the policy is built with its no-argument constructor.
        ThresholdPolicy instance2 = new ThresholdPolicy();

        return  new CoinOperation(OperationType.COIN_REWARD_TO_BUY_PACK, instance2);

    }

    public static CoinOperation createCoinOfferForPack(CoinOffer.CoinOfferType type, int percentage) {
        // The policy is built before the switch, from the percentage alone.
        CoinOfferTypePolicy3 policy = new CoinOfferTypePolicy3(percentage);
        // Maps two-, three- and four-for-one offers to the OFFER_1, OFFER_2 and OFFER_3 coin
        // types; a null type throws NullPointerException at the switch.
        switch (type) {

            case TWO_FOR_ONE_PRICE:
                return new CoinOperation(OperationType.OFFER_1_COINS, policy);
            case THREE_FOR_ONE_PRICE:
                return new CoinOperation(OperationType.OFFER_2_COINS, policy);
            case FOUR_FOR_ONE_PRICE:
                return new CoinOperation(OperationType.OFFER_3_COINS, policy);
            default:
                // Any other offer type yields null, so callers must check the result.
                return null;
        }
    }

    public static CoinOperation createConvertOfferReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.CONVERT_OFFER, instance);

    }

    public static CoinOperation createLanviTecReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.LANVITEC_ACTION_REWARD, instance);

    }

    public static CoinOperation createEventCheckpointReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());

        return new CoinOperation(OperationType.EVENT_CHECKPOINT_COINS, instance);

    }

    public static CoinOperation createLevelReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.LEVEL_REWARD, instance);

    }

    public static CoinOperation createMissionReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.MISSION_REWARD, instance);

    }

    public static CoinOperation createTournamentReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.TOURNAMENT_REWARD, instance);

    }

    public static CoinOperation createCheckpointReward(RewardValue value) {
        ValueRatioPolicy instance = new ValueRatioPolicy(value.getOriginalValue(), value.getRatio());
        return new CoinOperation(OperationType.CHECKPOINT, instance);

    }

    public static CoinOperation createVideoReward(float ratio) {
        // Only a ratio is supplied, so this policy has no original value.
        RatioPolicy instance = new RatioPolicy(ratio);
        return new CoinOperation(OperationType.VIDEO, instance);

    }

}
