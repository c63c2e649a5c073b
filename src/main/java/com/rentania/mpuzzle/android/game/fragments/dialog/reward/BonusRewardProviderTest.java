/*
 * Draws rewards many times and prints counts to standard output, so the spread can be compared by
 * eye with the chart weights. It asserts nothing. checkCorrectness first prints how often each
 * type is drawn, then, for each type, how often each amount is drawn. Each histogram uses 5000
 * draws.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.util.Pair;

import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardReward;
import com.rentania.mpuzzle.android.game.scene.gamescreen.reward.data.CardRewardType;

import java.util.HashMap;
import java.util.List;

public class BonusRewardProviderTest {

    public static void checkCorrectness(){
        checkRandomReward();

        CardRewardType[] types = CardRewardType.values();
        for (int i = 0; i < types.length; i++) {
            CardRewardType type = types[i];
            checkRandomRewardValue(type);
        }
    }

    private static void checkRandomReward(){
        System.out.println("=============================");
        // Loads the chart once, so all 5000 draws use the same parsed map.
        HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> bonuses = BonusRewardProviderImpl.getBonuses();
        CardRewardType[] types = CardRewardType.values();
        int[] counter = new int[types.length];
        for (int i = 0; i < 5000; i++){
            CardReward r = BonusRewardProviderImpl.getRandomReward(bonuses);
            // The counter array is sized from values(), so the enum ordinal indexes it directly.
            int index = r.getType().ordinal();
            counter[index]++;
        }
        for (int i = 0; i < counter.length; i++) {
            int count = counter[i];
            CardRewardType type = types[i];
            System.out.println(type.toString() + " : " + count);
        }
        System.out.println("=============================");
    }

    private static void checkRandomRewardValue(CardRewardType type){
        System.out.println("============= " + type.toString() + " =========");
        // Reloads the chart for each type being checked.
        HashMap<CardRewardType, BonusRewardProviderImpl.Bonus> bonuses = BonusRewardProviderImpl.getBonuses();
        BonusRewardProviderImpl.Bonus bonus = bonuses.get(type);

        List<Pair<Integer,Integer>> list = bonus.getAmountWeights();

        int[] counter = new int[list.size()];
        for (int i = 0; i < 5000; i++){
            int value = BonusRewardProviderImpl.getRandomValue(bonus);
            for (int j = 0; j < list.size(); j++){
                Pair<Integer,Integer> pair = list.get(j);
                Integer amount = pair.first;
                Integer weight = pair.second;
                // A drawn amount is counted under the first entry with the same amount, so
                // duplicate amounts all land on one index. A value that matches no entry is not
                // counted.
                if(value == amount){
                    counter[j]++;
                    break;
                }
            }
        }
        for (int j = 0; j < counter.length; j++) {
            int count = counter[j];
            System.out.println(list.get(j).first + " : " + count);
        }
        System.out.println("=============================");
    }

}
