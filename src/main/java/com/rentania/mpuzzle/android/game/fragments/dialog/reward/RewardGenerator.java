/*
 * Draws a random reward in two weighted steps from the asset bonus_chart.json. It first picks a
 * reward type by each bonus's weight, then an amount by the weights in that bonus's content.
 * RewardCalculator turns the amount into a RewardValue. getRandomReward reads and parses the file
 * on every call, and each draw seeds a new Random from System.nanoTime. The set and order of types
 * comes from getRewardTypes, which does not include MAGICCARD.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.utils.AppContext;
import com.rentania.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardGenerator implements RewardProvider {

	/**
	 * One chart entry: the weight of its type and a list of (amount, weight) pairs.
	 */
	static class Bonus {
		private int weight;
		private List<Pair<Integer, Integer>> amountWeights;
		
		public Bonus(int weight, List<Pair<Integer, Integer>> amountWeights) {
			this.weight = weight;
			this.amountWeights = amountWeights;
		}
		public List<Pair<Integer, Integer>> getAmountWeights() {
			return amountWeights;
		}
		public int getWeight() {
			return weight;
		}
	}

	private RewardCalculator valueCalculator;
	
	/**
	 * This constructor leaves valueCalculator null, so generateReward needs an instance built with
	 * the other constructor.
	 */
	public RewardGenerator() {

	}
	
	public RewardGenerator(RewardCalculator valueCalculator) {
		this.valueCalculator = valueCalculator;
	}

	/**
	 * Maps each type to its key in the chart's bonuses object. MAGICCARD has no case and falls
	 * through to null.
	 */
	@NonNull
	private String getBonusKey(RewardType type) {
		switch (type) {
    		case   FEW_COINS: return "coins";
    		case COINS_COLUMN: return "coins_pile";
    		case  COINS_BAG: return "coins_bag";
    		case  TWO_BAGS: return "coins_bag_x2";
    		case  SUNDUK: return "chest";
    		case  TWO_SUNDUKS: return "chest_x2";
    		case MAGNETS: return "magnets";
		}
		return null;
	}
	
	/**
	 * Picks by cumulative weight. With weights 5, 3 and 2 the total is 10 and rand is 0 to 9: 0 to
	 * 4 picks the first type, 5 to 7 the second, and 8 to 9 the third. nextInt needs a total above
	 * zero.
	 */
	private RewardType pickRewardType(HashMap<RewardType, Bonus> bonuses) {
		RewardType[] rewardTypes = getRewardTypes();
		int totalWeight = getTotalWeight(bonuses);
		int rand =  new Random(System.nanoTime()).nextInt(totalWeight);
		
		int sum = 0;
		for (int i = 0; i < rewardTypes.length; ++i) {
			RewardType rewardType = rewardTypes[i];
			sum += bonuses.get(rewardType).getWeight();
			if (sum > rand)
				return rewardType;
		}
		return null;
	}

	private int getTotalAmountWeight(Bonus bonus) {
		int sum = 0;
		List<Pair<Integer, Integer>> amountWeights = bonus.getAmountWeights();
		for (int i = 0; i < amountWeights.size(); ++i) {
			Pair<Integer, Integer> amountWeight = amountWeights.get(i);
			Integer amount = amountWeight.first;
			int weight = amountWeight.second;
			sum += weight;
		}
		return sum;
	}

	private int getTotalWeight(HashMap<RewardType, Bonus> bonuses) {
		int sum = 0;
		RewardType[] rewardTypes = getRewardTypes();
		for (int i = 0; i < rewardTypes.length; ++i) {
			sum += bonuses.get(rewardTypes[i]).getWeight();
		}
		return sum;
	}

	RewardType[] getRewardTypes() {
		return new RewardType[] {
				RewardType.FEW_COINS,
				RewardType.COINS_COLUMN,
				RewardType.COINS_BAG,
				RewardType.TWO_BAGS,
				RewardType.SUNDUK,
				RewardType.TWO_SUNDUKS,
                RewardType.MAGNETS
		};
	}

	Reward generateReward(HashMap<RewardType, Bonus> bonuses) {
		RewardType rewardType = pickRewardType(bonuses);
		Bonus bonus = bonuses.get(rewardType);
		return new Reward(rewardType, valueCalculator.calcRewardValue(pickAmount(bonus)));
	}

	/**
	 * Uses the same cumulative scheme over amounts. Pairs (3,1) and (5,3) give a total of 4: rand
	 * 0 returns 3, and 1 to 3 returns 5. Content that is empty or has only zero weights gives a
	 * total of zero, which nextInt rejects.
	 */
	int pickAmount(Bonus bonus) {
		int totalAmountWeight = getTotalAmountWeight(bonus);
        int rand = new Random(System.nanoTime()).nextInt(totalAmountWeight);
		
		int sum = 0;
		List<Pair<Integer, Integer>> amountWeights = bonus.getAmountWeights();
		for (int i = 0; i < amountWeights.size(); ++i) {
			Pair<Integer, Integer> amountWeight = amountWeights.get(i);
			Integer amount = amountWeight.first;
			int weight = amountWeight.second;
			sum += weight;
			if (sum > rand) {
				return amount;
			}
		}
		return 0;
	}
	
	/**
	 * Every type from getRewardTypes needs an entry with a weight and a content array. On an IO or
	 * JSON error, the stack trace is printed and the partly filled map is returned. Types parsed
	 * before the error stay in it; later ones are absent.
	 */
	public  HashMap<RewardType, Bonus> getBonuses()  {
		HashMap<RewardType, Bonus> result = new HashMap<RewardType, RewardGenerator.Bonus>();
		try {
			InputStream is = AppContext.getInstance().getAppContext().getAssets().open("reward/bonus_chart.json");
			String res = FileUtils.readToString(is);
			JSONObject jsonRoot = new JSONObject(res);
			JSONObject jsonBonuses = jsonRoot.getJSONObject("bonuses");
			RewardType[] rewardTypes = getRewardTypes();
			for (int i = 0; i < rewardTypes.length; ++i) {
				RewardType rewardType = rewardTypes[i];
				JSONObject jsonBonus = jsonBonuses.getJSONObject(getBonusKey(rewardType));
				int weight = jsonBonus.getInt("weight");
				List<Pair<Integer, Integer>> content = new ArrayList<Pair<Integer, Integer>>();
				JSONArray jsonContents = jsonBonus.getJSONArray("content");
				for (int j = 0; j < jsonContents .length(); ++j) {
					JSONObject jsonContent = jsonContents.getJSONObject(j);
					int amount = jsonContent.getInt("amount");
					int amountWeight = jsonContent.getInt("weight");
					content.add(new Pair<Integer, Integer>(amount, amountWeight));
				}
				result.put(rewardType, new Bonus(weight, content));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public Reward getRandomReward() {
		return generateReward(getBonuses());
	}

}
