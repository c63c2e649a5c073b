/*
 * Picks a weighted random card reward from a JSON chart in the app's assets. The public
 * getRandomReward loads the chart through getBonuses into a map with one Bonus per CardRewardType.
 * It then draws a type by the types' weights, and draws an amount from that type's amount-weight
 * list. Both draws walk running sums of the weights until one exceeds a random number in [0,
 * total). The static overload takes a map that is already loaded, so callers that draw many times
 * can parse the chart once.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardRewardType;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BonusRewardProviderImpl implements BonusRewardProvider {
	public static final String PATH = "reward/bonus_chart.json";

	@Override
    public CardReward getRandomReward() {
        // Reads and parses the chart file again on every call.
        return getRandomReward(getBonuses());
    }

    /**
     * The type draw and the amount draw are independent. The map needs an entry for every
     * CardRewardType: a missing entry, or the empty map that getBonuses returns when loading fails
     * early, throws a NullPointerException during the weight sums.
     */
    static CardReward getRandomReward(HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> bonuses) {
        CardRewardType type = getRandomRewardType(bonuses);
        BonusRewardProviderImpl.Bonus bonus = bonuses.get(type);
        int value = getRandomValue(bonus);
        return new CardReward(type, value);
    }

    /**
     * Example with pairs (10,3) and (20,1): the total is 4, so nextInt gives 0..3. For 0, 1 and 2
     * the first running sum, 3, is larger, so the result is 10. For 3 the next sum, 4, is larger,
     * so the result is 20. That gives 10 a 3/4 chance. A total weight of 0 makes nextInt throw
     * IllegalArgumentException.
     */
    static int getRandomValue(BonusRewardProviderImpl.Bonus bonus){
		int totalWeight = getTotalWeight(bonus);
        int value = new Random(System.nanoTime()).nextInt(totalWeight);
        List<Pair<Integer,Integer>> valueWeights = bonus.getAmountWeights();
        int random = 0;
        int sumWeight = 0;
        for (int i = 0; i < valueWeights.size(); i++){
            Pair<Integer,Integer> pair = valueWeights.get(i);
            int v = pair.first;
            sumWeight += pair.second;
            // The strict comparison gives each entry a half-open band of width equal to its
            // weight, so an entry with zero weight is never chosen.
            if (sumWeight > value){
                random = v;
                break;
            }
        }
        // The drawn value is below the total, so the last running sum exceeds it. With
        // non-negative weights, an entry is always found before this line.
        return random;
    }

    /**
     * Uses the same running-sum walk as getRandomValue, in the declaration order of
     * CardRewardType. That order fixes which band of numbers each type gets.
     */
    private static CardRewardType getRandomRewardType(HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> bonus){
		CardRewardType[] types = CardRewardType.values();
        int totalSum = getTotalWeight(bonus);
        int value = new Random(System.nanoTime()).nextInt(totalSum);
        CardRewardType type = null;
        int sumWeight = 0;
        for (int i = 0; i < types.length; i++){
            type = types[i];
            sumWeight += bonus.get(type).getWeight();
            if(sumWeight > value){
                break;
            }
        }
        return type;
    }

    /**
     * Sums the type weights over every enum constant, not over the map's keys.
     */
    private static int getTotalWeight(HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> bonuses){
        CardRewardType[] types = CardRewardType.values();
        int totalSum = 0;
        for (int i = 0; i < types.length; i++){
            totalSum += bonuses.get(types[i]).getWeight();
        }
        return totalSum;
    }

    private static int getTotalWeight(BonusRewardProviderImpl.Bonus bonus){
        List<Pair<Integer,Integer>> valueWeights = bonus.getAmountWeights();
        int totalSum = 0;
        for (int i = 0; i < valueWeights.size(); i++){
            Pair<Integer,Integer> pair = valueWeights.get(i);
            int v = pair.first;
            totalSum += pair.second;
        }
        return totalSum;
    }

    /**
     * Expects {"bonuses": {key: {"weight": n, "content": [{"amount": a, "weight": w}, ...]}}},
     * with one key per type from getBonusKey. On an IOException or JSONException the trace is
     * printed and the map is returned holding only the types parsed before the failure.
     */
    public static HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> getBonuses(){
		HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> set = new HashMap<>();
		try {
			// Needs ResUtils to already hold the application context so that the assets can be
			// opened.
			String json = FileUtils.readToString(ResUtils.getInstance().getAppContext().getAssets().open(PATH));
			JSONObject baseObject = new JSONObject(json);
			JSONObject bonusObject = baseObject.getJSONObject("bonuses");
			CardRewardType[] types = CardRewardType.values();
			for (CardRewardType type : types){
				JSONObject jsonBonuses = bonusObject.getJSONObject(getBonusKey(type));
				int weight = jsonBonuses.getInt("weight");
				List<Pair<Integer,Integer>> list = new ArrayList<>();
				JSONArray array = jsonBonuses.getJSONArray("content");
				for (int i = 0; i < array.length(); i++){
					JSONObject jsonContent = array.getJSONObject(i);
					int v = jsonContent.getInt("amount");
					int w = jsonContent.getInt("weight");
					list.add(new Pair<>(v, w));
				}
				set.put(type, new Bonus(weight, list));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return set;
	}

	/**
	 * Maps each reward type to its key inside the chart's "bonuses" object.
	 */
	@NonNull private static String getBonusKey(CardRewardType type) {
        String key = null;
        switch (type){
            case FEW_COINS:
                key = "coins";
                break;
            case COINS_COLUMN:
                key = "coins_pile";
                break;
            case COINS_BAG:
                key = "coins_bag";
                break;
            case TWO_BAGS:
                key = "coins_bag_x2";
                break;
            case SUNDUK:
                key = "chest";
                break;
            case TWO_SUNDUKS:
                key = "chest_x2";
                break;
            case STARS:
                key = "exp";
                break;
        }
        return key;
    }

    /**
     * Holds one type's weight for the type draw. Each pair in its list is an amount (first) and
     * that amount's weight (second). The list is kept as passed in.
     */
    static class Bonus{
        private int mWeight;
        private List<Pair<Integer,Integer>> mAmountWeights;

        public Bonus(int weight, List<Pair<Integer,Integer>> amountWeights){
            this.mWeight = weight;
            this.mAmountWeights = amountWeights;
        }

        public int getWeight() {
            return mWeight;
        }

        public List<Pair<Integer, Integer>> getAmountWeights() {
            return mAmountWeights;
        }
    }
}
