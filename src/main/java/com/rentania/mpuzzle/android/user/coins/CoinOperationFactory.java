/*
 * Static builders that pair a CoinOperationType with the matching reward-details object, giving
 * the CoinsOperation record for each way the player gains coins. Most builders that take a
 * RewardValue copy its original value and ratio into a CoinsReward and differ only in the
 * operation type they set. Card bonuses pick their type from the original value through
 * CardBonusTypes, and store-offer coins pick theirs from the offer type. No state is kept, so the
 * methods can be called in any order.
 */
package com.rentania.mpuzzle.android.user.coins;

import app.store.StoreOffer;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardType;
import com.rentania.mpuzzle.android.user.RewardValue;

public class CoinOperationFactory {

    /**
     * The reward argument becomes the AssembledReward count, which is the value its getValue
     * reports.
     */
    public static CoinsOperation assembled(int difficultyIndex, float ratio, String patternType, int reward){
        AssembledReward details = new AssembledReward(difficultyIndex, ratio, patternType, reward);
        return new CoinsOperation(CoinOperationType.ASSEMBLED, details);
    }

    /**
     * The same original value feeds both the details count and the CardBonusTypes lookup that
     * picks the operation type, so a bonus worth 25 has its type chosen from 25.
     */
    public static CoinsOperation addCardBonus(RewardType rewardType, RewardValue rewardValue){
        CardBonusReward details = new CardBonusReward(rewardType, rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CardBonusTypes.get(rewardValue.getOriginalValue()), details);
    }

    /**
     * VideoReward fixes its own value, so only the ratio varies between video operations.
     */
    public static CoinsOperation video(float ratio) {
        VideoReward details = new VideoReward(ratio);
        return new CoinsOperation(CoinOperationType.VIDEO, details);
    }

    /**
     * Sets the generic CARD_BONUS type, whereas addCardBonus derives a type specific to the count.
     */
    public static CoinsOperation addBonusReward(RewardValue rewardValue){
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.CARD_BONUS, details);
    }

    public static CoinsOperation addMissionReward(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.MISSION_REWARD, details);
    }

    public static CoinsOperation checkpoint(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.CHECKPOINT, details);
    }

    public static CoinsOperation addLanviTecActionReward(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.LANVITEC_ACTION_REWARD, details);
    }

    public static CoinsOperation addLevelReward(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.LEVEL_REWARD, details);
    }

    public static CoinsOperation addEventCheckpointCoinsReward(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.EVENT_CHECKPOINT_COINS, details);
    }

    /**
     * Sets BACK_REWARD, which Gson writes as comeback_reward.
     */
    public static CoinsOperation addNorsaVel(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.BACK_REWARD, details);
    }

    public static CoinsOperation addTournamentReward(RewardValue rewardValue) {
        CoinsReward details = new CoinsReward(rewardValue.getOriginalValue(), rewardValue.getRatio());
        return new CoinsOperation(CoinOperationType.TOURNAMENT_REWARD, details);
    }

    /**
     * Maps two-, three- and four-for-one offers to OFFER_1, OFFER_2 and OFFER_3 in that order. For
     * example, THREE_FOR_ONE_PRICE with a count of 300 gives OFFER_2_COINS carrying a value of
     * 300. Any other offer type returns null, so callers must check the result.
     */
    public static CoinsOperation addBraneDor(StoreOffer.OfferType type, int count) {
        BraneDorReward details = new BraneDorReward(count);

        switch(type) {
            case TWO_FOR_ONE_PRICE:
                return new CoinsOperation(CoinOperationType.OFFER_1_COINS, details);
            case THREE_FOR_ONE_PRICE:
                return new CoinsOperation(CoinOperationType.OFFER_2_COINS, details);
            case FOUR_FOR_ONE_PRICE:
                return new CoinsOperation(CoinOperationType.OFFER_3_COINS, details);
            default:
                return null;
        }
    }

    public static CoinsOperation addBraneDorNewReward(RewardValue rewardDetails) {
        CoinsReward details = new CoinsReward(rewardDetails.getOriginalValue(), rewardDetails.getRatio());
        return new CoinsOperation(CoinOperationType.CONVERT_OFFER, details);
    }

    /**
     * Takes no arguments, so no amount from the caller reaches the details object.
     */
    public static CoinsOperation firstLaunch() {
        CoinsValueBonus details = new CoinsValueBonus();
        return new CoinsOperation(CoinOperationType.FIRST_LAUNCH, details);
    }

    public static CoinsOperation addDravaVo() {
        CoinsRewardDetails details = new CoinsRewardDetails();
        return new CoinsOperation(CoinOperationType.COIN_REWARD_TO_BUY_PACK, details);
    }
}
