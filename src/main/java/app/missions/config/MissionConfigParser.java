/*
 * Turns a JSON mission config into a flat list of mission settings. The list holds one super
 * entry, one daily entry, one entry per difficulty that has usable missions, then one bonus entry.
 * The isFirstMissions flag picks the mission array, "first_missions" or "N_mission_weights". The
 * same flag picks the reward shape: a single fixed reward under "first", or weighted rewards per
 * type. Parsing stops at the first JSONException and returns the list built so far, while an
 * unknown reward type throws IllegalArgumentException out of map.
 */
package app.missions.config;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.missions.ActionType;
import com.rentania.mpuzzle.android.missions.Difficulty;
import com.rentania.mpuzzle.android.missions.MissionAction;
import com.rentania.mpuzzle.android.missions.RewardType;
import com.rentania.utils.CrashLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pattern.DifficultyLevel;
import app.pattern.PatternType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.missions.settings.ActionSettings;
import app.missions.settings.AmountMissionSettings;
import app.missions.settings.AmountSettings;
import app.missions.settings.BonusMissionSettings;
import app.missions.settings.DailyMissionSettings;
import app.missions.settings.FillSettings;
import app.missions.settings.MissionSettings;
import app.missions.settings.MissionTaskSettings;
import app.missions.settings.RewardSettings;
import app.missions.settings.RewardTypeSettings;
import app.missions.settings.ObsaVexSettings;

public class MissionConfigParser {

    /**
     * Each element needs "type" and "value"; an unknown type string throws
     * IllegalArgumentException, which map does not catch.
     */
    private List<RewardSettings> parseRewards(JSONArray array) throws JSONException {
        List<RewardSettings> rewards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            RewardType type = parseRewardType(obj.getString("type"));
            int value = obj.getInt("value");
            rewards.add(new RewardSettings(type, value));
        }
        return rewards;
    }

    /**
     * Keeps the outer array's order, producing one reward list per inner array.
     */
    private List<List<RewardSettings>> parseRewardGroups(JSONArray array) throws JSONException {
        List<List<RewardSettings>> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            groups.add(parseRewards(array.getJSONArray(i)));
        }
        return groups;
    }

    /**
     * Groups the usable mission entries by the value of each element's "difficulty" field.
     */
    private Map<Difficulty, List<ActionSettings>> parseMissions(JSONArray array) throws JSONException {
        Map<Difficulty, List<ActionSettings>> missionsByDiff = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Difficulty difficulty = Difficulty.getByValue(obj.getInt("difficulty"));
            String key = obj.getString("mission");
            // matches tests the whole key, so the leading .* lets any prefix through and only the
            // ending decides; "CompleteNPuzzlesRotation" is kept.
            if (key.matches("(.*(Stars|Scores|Classic|Chain))$")) {
                continue; // Skip Stars, Scores, Classic and Chain missions
            }
            // The new list is stored by the put below only once an entry survives every skip, so a
            // difficulty whose entries are all skipped never becomes a key and gets no numbered
            // config.
            List<ActionSettings> missions = missionsByDiff.get(difficulty);
            if (missions == null) {
                missions = new ArrayList<>();
            }
            ActionType actionType;
            if (key.equals("AssembleNPuzzlePieces")) {
                actionType = ActionType.CONNECT_PIECES;
            } else if (key.equals("CompletePresetPuzzle")) {
                actionType = ActionType.SECRET_PUZZLE;
            } else if (key.startsWith("CompleteNPuzzles")) {
                actionType = ActionType.SOLVE_PUZZLE;
            } else continue; // Skip other mission types
            // optString yields an empty string for a missing field, which parseDifficulty and
            // parseMaskType turn into null.
            String puzzleDifficultyString = obj.optString("puzzleDifficulty");
            // For example, "CompleteNPuzzlesRotation" gives SOLVE_PUZZLE with rotation on.
            boolean hasRotation = key.endsWith("Rotation");
            String maskType = obj.optString("mask");
            // Weight defaults to 1 when absent, while "values" is required and its absence throws
            // JSONException.
            ActionSettings settings = new ActionSettings(
                    obj.optInt("weight", 1),
                    parseIntArray(obj.getJSONArray("values")),
                    new MissionAction(actionType, parseMaskType(maskType), parseDifficulty(puzzleDifficultyString), hasRotation));
            missions.add(settings);
            missionsByDiff.put(difficulty, missions);
        }
        return missionsByDiff;
    }

    private Map<Difficulty, List<ActionSettings>> parseMissionsByMode(JSONObject obj, boolean isFirstMissions) throws JSONException {
        if (isFirstMissions) {
            return parseMissions(obj.getJSONArray("first_missions"));
        } else {
            return parseMissions(obj.getJSONArray("N_mission_weights"));
        }
    }

    /**
     * Builds bonus mission tasks for the five recognized action keys, in array order.
     */
    private List<MissionTaskSettings> parseNorvaTia(JSONArray array) throws JSONException {
        List<MissionTaskSettings> norvaTia = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // All fields, including the prize, are read before the key is checked, so even an
            // entry that is later skipped must carry them or a JSONException aborts the whole
            // parse.
            String key = obj.getString("mission");
            int priority = obj.getInt("priority");
            int duration = obj.getInt("duration");
            int keys = obj.getInt("keys");
            JSONObject prize = obj.getJSONObject("prize");
            RewardType prizeType = parseRewardType(prize.getString("type"));
            int prizeValue = prize.getInt("value");
            ActionType actionType;
            if (key.equals("InviteFriend")) {
                actionType = ActionType.INVITE_FRIEND;
            } else if (key.equals("RegisterFB")) {
                actionType = ActionType.REGISTER_FB;
            } else if (key.equals("CompleteLanviTec")) {
                actionType = ActionType.COMPLETE_CROSS_PROMO;
            } else if (key.equals("BuyPack")) {
                actionType = ActionType.BUY_PACK;
            } else if (key.equals("RegisterEmail")) {
                actionType = ActionType.REGISTER_EMAIL;
            } else continue; // Skip other bonus missions
            norvaTia.add(new MissionTaskSettings(duration, priority, new MissionAction(actionType),
                    new RewardSettings(prizeType, prizeValue), keys));
        }
        return norvaTia;
    }

    @Nullable
    private DifficultyLevel parseDifficulty(String difficultyString) {
        // Empty and unrecognized strings both give null; "Expert" maps to GRANDMASTER and "Master"
        // to MASTER.
        if (difficultyString.isEmpty()) return null;
        switch (difficultyString) {
            case "Kids":
                return DifficultyLevel.KIDS;
            case "Beginner":
                return DifficultyLevel.BEGINNER;
            case "Advanced":
                return DifficultyLevel.ADVANCED;
            case "Professional":
                return DifficultyLevel.PROFESSIONAL;
            case "Expert":
                return DifficultyLevel.GRANDMASTER;
            case "Master":
                return DifficultyLevel.MASTER;
            default:
                return null;
        }
    }

    /**
     * Reads the weighted fill percentages from the "fill_percentages" array of the given object;
     * each element needs both fields.
     */
    private List<FillSettings> parseFillPercentages(JSONObject obj) throws JSONException {
        JSONArray array = obj.getJSONArray("fill_percentages");
        List<FillSettings> fillSettings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            int weight = object.getInt("weight");
            int fillPercentage = object.getInt("fillPercentage");
            fillSettings.add(new FillSettings(weight, fillPercentage));
        }
        return fillSettings;
    }

    /**
     * Wraps one reward as a single type entry with count 1 and a single amount of weight 1, so a
     * selection by weight over either list has only that one choice.
     */
    private List<RewardTypeSettings> parseFirstRewards(JSONObject object) throws JSONException {
        RewardType type = parseRewardType(object.getString("type"));
        int value = object.getInt("value");
        return Collections.singletonList(
                new RewardTypeSettings(1, type, Collections.singletonList(
                        new AmountSettings(1, value))));
    }

    private RewardType parseRewardType(String typeString) {
        // Unknown strings throw IllegalArgumentException rather than returning null, unlike the
        // difficulty and mask parsers.
        switch (typeString) {
            case "FewCoins":
                return RewardType.FEW_COINS;
            case "CoinsColumn":
                return RewardType.COINS_COLUMN;
            case "CoinsBag":
                return RewardType.COINS_BAG;
            case "Magnets":
                return RewardType.MAGNETS;
            case "TwoBags":
                return RewardType.TWO_BAGS;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Nullable
    private PatternType parseMaskType(String maskTypeString) {
        // Unknown names give null, the same as an absent mask.
        if (maskTypeString.isEmpty()) return null;
        switch (maskTypeString) {
            case "Regular":
                return PatternType.DEFAULT;
            case "Radial":
                return PatternType.RADIAL;
            case "Floral":
                return PatternType.FLORAL;
            default:
                return null;
        }
    }

    /**
     * Builds one entry for each reward type that "Main" gives a nonzero count, in
     * RewardType.values() order.
     */
    private List<RewardTypeSettings> parseRewardsByType(JSONObject object) throws JSONException {
        List<RewardTypeSettings> rewards = new ArrayList<>();
        JSONObject main = object.getJSONObject("Main");
        for (RewardType type : RewardType.values()) {
            // optInt returns 0 for a type id absent from "Main", so such types are skipped and
            // need no amount array.
            int count = main.optInt(type.getId());
            if (count == 0) continue;
            // For a counted type, the array under the same id is required. If Main gives a type
            // count 2 and its array holds one object with weight 3 and amount 5, the result is
            // count 2 with the single amount (3, 5).
            JSONArray superPrizes = object.getJSONArray(type.getId());
            List<AmountSettings> amounts = new ArrayList<>();
            for (int i = 0; i < superPrizes.length(); i++) {
                JSONObject amountObject = superPrizes.getJSONObject(i);
                AmountSettings amount = new AmountSettings(
                        amountObject.getInt("weight"),
                        amountObject.getInt("amount"));
                amounts.add(amount);
            }
            rewards.add(new RewardTypeSettings(count, type, amounts));
        }
        return rewards;
    }

    private List<RewardTypeSettings> parseRewardsForMode(JSONObject object, String key, boolean isFirstMissions) throws JSONException {
        if (isFirstMissions) {
            // First-mission rewards sit one level deeper, under "first" and then the key, such as
            // "daily" or "n2".
            JSONObject first = object.getJSONObject("first");
            return parseFirstRewards(first.getJSONObject(key));
        } else {
            return parseRewardsByType(object.getJSONObject(key));
        }
    }

    /**
     * optInt turns JSON null or non-numeric entries into 0 instead of throwing.
     */
    private int[] parseIntArray(JSONArray array) {
        int[] ints = new int[array.length()];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = array.optInt(i);
        }
        return ints;
    }

    private List<AmountMissionSettings> parseNumberedConfigs(JSONObject object, boolean isFirstMissions) throws JSONException {
        // These four objects are required even when the missions map ends up empty.
        JSONObject keysToComplete = object.getJSONObject("keys");
        JSONObject duration = object.getJSONObject("duration");
        JSONObject reward = object.getJSONObject("prize_weights");
        JSONObject fillPercentages = object.getJSONObject("assemble_weights");
        Map<Difficulty, List<ActionSettings>> missions = parseMissionsByMode(object, isFirstMissions);
        List<AmountMissionSettings> settings = new ArrayList<>();
        // HashMap gives no ordering guarantee, so the order of numbered configs across
        // difficulties is unspecified.
        for (Difficulty difficulty : missions.keySet()) {
            int key = difficulty.getValue();
            // A difficulty with value 2 reads its duration, keys and reward under "n2"; if any of
            // these is missing, the throw ends the whole parse.
            String keyString = "n" + key;
            settings.add(new AmountMissionSettings(
                    duration.getInt(keyString),
                    parseRewardsForMode(reward, keyString, isFirstMissions),
                    keysToComplete.getInt(keyString),
                    key,
                    missions.get(difficulty),
                    parseFillPercentages(fillPercentages)));
        }
        return settings;
    }

    private BonusMissionSettings parseBonusConfig(JSONObject object) throws JSONException {
        JSONArray norvaTiaArray = object.getJSONArray("bonus_missions");
        // Only the "bonus_missions" array is read, and parseNorvaTia drops unrecognized bonus
        // keys.
        return new BonusMissionSettings(
                parseNorvaTia(norvaTiaArray));
    }

    private DailyMissionSettings parseDailyConfig(JSONObject object, boolean isFirstMissions) throws JSONException {
        JSONObject keysToComplete = object.getJSONObject("keys");
        JSONObject duration = object.getJSONObject("duration");
        JSONObject reward = object.getJSONObject("prize_weights");
        // Daily duration and keys come from the "daily" field of the same "keys" and "duration"
        // objects that numbered configs index by "n" plus the difficulty.
        return new DailyMissionSettings(
                duration.getInt("daily"),
                parseRewardsForMode(reward, "daily", isFirstMissions), keysToComplete.getInt("daily"));
    }

    private ObsaVexSettings parseSuperConfig(JSONObject object) throws JSONException {
        JSONObject superConfig = object.getJSONObject("Super");
        // The first argument is a fixed 7, not a value read from the config.
        return new ObsaVexSettings(
                7,
                parseIntArray(superConfig.getJSONArray("keys_to_complete")),
                parseRewardGroups(superConfig.getJSONArray("prizes"))
        );
    }

    public List<MissionSettings> map(String json, boolean isFirstMissions) {
        List<MissionSettings> missions = new ArrayList<>();
        try {
            // The order of the additions below fixes the list order: super, daily, numbered,
            // bonus. An exception partway leaves only the entries added before it.
            JSONObject obj = new JSONObject(json);
            missions.add(parseSuperConfig(obj));
            missions.add(parseDailyConfig(obj, isFirstMissions));
            missions.addAll(parseNumberedConfigs(obj, isFirstMissions));
            missions.add(parseBonusConfig(obj));
        } catch (JSONException e) {
            Timber.e(e);
            CrashLogger.logException(e);
        }
        return missions;
    }
}
