/*
 * Turns a JSON mission configuration string into a flat list of MissionConfig objects, in this
 * order: the Super config, the daily reward, one LevelSettings per difficulty, then the bonus
 * missions. Each private helper reads one section and relies on small converters that map JSON
 * strings onto enums. The isNewUser flag chooses both the mission table and the prize branch. A
 * JSONException anywhere stops parsing and keeps only the entries already added.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.missions.settings.AmountSettings;

public class MissionConfigParser {

    /**
     * Reads an array of objects with "type" and "value" in order. An unrecognised type throws
     * IllegalArgumentException from parsePrizeType; that is not a JSONException, so it escapes the
     * catch in parseConfig.
     */
    private List<RewardSettings2> parsePrizes(JSONArray json) throws JSONException {
        List<RewardSettings2> prizes = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject prize = json.getJSONObject(i);
            RewardVisual reward = parsePrizeType(prize.getString("type"));
            int amount = prize.getInt("value");
            prizes.add(new RewardSettings2(reward, amount));
        }
        return prizes;
    }

    private List<List<RewardSettings2>> parsePrizeLists(JSONArray json) throws JSONException {
        List<List<RewardSettings2>> prizes = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            prizes.add(parsePrizes(json.getJSONArray(i)));
        }
        return prizes;
    }

    /**
     * Groups mission entries by Difficulty. An entry is kept only if the suffix check below does
     * not exclude it and it is one of the three recognised kinds. A difficulty whose entries are
     * all dropped gets no key, and so it later gets no level.
     */
    private Map<Difficulty, List<MissionRewardOption>> parseMissionMap(JSONArray array) throws JSONException {
        Map<Difficulty, List<MissionRewardOption>> result = new HashMap<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            Difficulty diff = Difficulty.fromValue(obj.getInt("difficulty"));
            String mission = obj.getString("mission");
            // star, score, classic and chain missions are skipped
            if (mission.matches("(.*(Stars|Scores|Classic|Chain))$")) {
                continue;
            }

            // The list is created lazily and stored only by the put below, after an option has
            // been added, so no empty list enters the map.
            List<MissionRewardOption> missions = result.get(diff);
            if (missions == null) {
                missions = new ArrayList<>();
            }

            final PuzzleAction missionType;
            if (mission.equals("AssembleNPuzzlePieces")) {
                missionType = PuzzleAction.CONNECT_PIECES;
            } else if (mission.equals("CompletePresetPuzzle")) {
                missionType = PuzzleAction.SECRET_PUZZLE;
            } else if (mission.startsWith("CompleteNPuzzles")) {
                missionType = PuzzleAction.SOLVE_PUZZLE;
            } else {
                continue;
            }
            // optString gives an empty string when the key is absent, and the converters map that
            // to null; mask and parseStyle work the same way.
            final String puzzleDifficulty = obj.optString("puzzleDifficulty");

            final boolean rotate = mission.endsWith("Rotation");

            final String style = obj.optString("mask");
            // weight defaults to 1 when it is missing. values is required, and parseIntArray turns
            // any non-numeric entries in it into 0.
            missions.add(new MissionRewardOption(
                    obj.optInt("weight", 1),
                    parseIntArray(obj.getJSONArray("values")),
                    new PuzzleSpec(missionType, parseStyle(style), parseDifficulty(puzzleDifficulty), rotate)));
            result.put(diff, missions);
        }
        return result;
    }

    /**
     * New users draw missions from first_missions and everyone else from N_mission_weights;
     * parseMissionMap reads both arrays the same way.
     */
    private Map<Difficulty, List<MissionRewardOption>> selectMissionMap(JSONObject json, boolean isNewUser) throws JSONException {
        if (isNewUser) {
            return parseMissionMap(json.getJSONArray("first_missions"));
        }
        return parseMissionMap(json.getJSONArray("N_mission_weights"));
    }

    private List<MissionSettings> parseNorvaTia(JSONArray json) throws JSONException {
        List<MissionSettings> missions = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject obj = json.getJSONObject(i);
            String mission = obj.getString("mission");
            int priority = obj.getInt("priority");
            int time = obj.getInt("duration");
            int keys = obj.getInt("keys");

            JSONObject prize = obj.getJSONObject("prize");
            String prizeType = prize.getString("type");
            // The prize is converted before the mission name is checked, so an unknown prize type
            // throws even for an entry that would have been skipped.
            RewardVisual rewardVisual = parsePrizeType(prizeType);
            int reward = prize.getInt("value");

            final PuzzleAction missionType;
            if (mission.equals("InviteFriend")) {
                missionType = PuzzleAction.INVITE_FRIEND;
            } else if (mission.equals("RegisterFB")) {
                missionType = PuzzleAction.REGISTER_FB;
            } else if (mission.equals("CompleteLanviTec")) {
                missionType = PuzzleAction.COMPLETE_CROSS_PROMO;
            } else if (mission.equals("BuyPack")) {
                missionType = PuzzleAction.BUY_PACK;
            } else if (mission.equals("RegisterEmail")) {
                missionType = PuzzleAction.REGISTER_EMAIL;
            } else {
                continue;
            }
            missions.add(new MissionSettings(time, priority, new PuzzleSpec(missionType), new RewardSettings2(rewardVisual, reward), keys));
        }
        return missions;
    }

    @Nullable
    private DifficultyLevel parseDifficulty(String candidate) {
        // Empty and unrecognised names both return null. Expert maps to GRANDMASTER.
        if (candidate.isEmpty()) {
            return null;
        }
        switch (candidate) {
            case "Master": return DifficultyLevel.MASTER;
            case "Advanced": return DifficultyLevel.ADVANCED;
            case "Kids": return DifficultyLevel.KIDS;
            case "Professional": return DifficultyLevel.PROFESSIONAL;
            case "Beginner": return DifficultyLevel.BEGINNER;
            case "Expert": return DifficultyLevel.GRANDMASTER;
            default:
                return null;
        }
    }

    /**
     * parseLevels calls this once per level on the same object, so every level gets its own list
     * with the same contents.
     */
    private List<WeightFill> parseFillPercentages(JSONObject json) throws JSONException {
        JSONArray array = json.getJSONArray("fill_percentages");
        List<WeightFill> fillPercentages = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            fillPercentages.add(new WeightFill(obj.getInt("weight"), obj.getInt("fillPercentage")));
        }
        return fillPercentages;
    }

    /**
     * Wraps one prize as a single weighted option. For example, {"type":"Magnets","value":3}
     * becomes one RewardSettings with part 1 and MAGNETS, holding one AmountSettings with weight 1
     * and amount 3.
     */
    private List<RewardSettings> parseFirstPrizes(JSONObject json) throws JSONException {
        String prizeType = json.getString("type");
        RewardVisual reward = parsePrizeType(prizeType);
        int amount = json.getInt("value");
        return Collections.singletonList(new RewardSettings(1, reward, Collections.singletonList(new AmountSettings(1, amount))));
    }

    private RewardVisual parsePrizeType(String prizeType) {
        switch (prizeType) {
            case "CoinsColumn": return RewardVisual.COINS_COLUMN;
            case "Magnets": return RewardVisual.MAGNETS;
            case "CoinsBag": return RewardVisual.COINS_BAG;
            case "FewCoins": return RewardVisual.FEW_COINS;
            case "TwoBags": return RewardVisual.TWO_BAGS;
        }
        throw new IllegalArgumentException();
    }

    @Nullable
    private PatternType parseStyle(String style) {
        if (style.isEmpty()) {
            return null;
        }
        switch (style) {
            case "Radial": return PatternType.RADIAL;
            case "Regular": return PatternType.DEFAULT;
            case "Floral": return PatternType.FLORAL;
        }
        return null;
    }

    /**
     * Main holds a part count for each RewardVisual id. optInt gives 0 for a missing id, so that
     * type is skipped, while any type with a nonzero count needs an array under the same id. For
     * example, if Main maps an id to 2 and that id's array is [{"weight":1,"amount":5}], the
     * result gains RewardSettings(2, type, [AmountSettings(1, 5)]). The output follows the order
     * of RewardVisual.values().
     */
    private List<RewardSettings> parseMainPrizes(JSONObject json) throws JSONException {
        List<RewardSettings> rewards = new ArrayList<>();
        JSONObject mainWeights = json.getJSONObject("Main");
        for (RewardVisual type : RewardVisual.values()) {
            int nPart = mainWeights.optInt(type.getId());
            if (nPart == 0) {
                continue;
            }
            JSONArray jsonValues = json.getJSONArray(type.getId());
            List<AmountSettings> amounts = new ArrayList<>();
            for (int i = 0; i < jsonValues.length(); i++) {
                JSONObject obj = jsonValues.getJSONObject(i);
                amounts.add(new AmountSettings(obj.getInt("weight"), obj.getInt("amount")));
            }
            rewards.add(new RewardSettings(nPart, type, amounts));
        }
        return rewards;
    }

    /**
     * New users read the single prize at first.<key>; other users read the weighted table at
     * <key>.
     */
    private List<RewardSettings> parsePrizesFor(JSONObject json, String key, boolean isNewUser) throws JSONException {
        if (isNewUser) {
            return parseFirstPrizes(json.getJSONObject("first").getJSONObject(key));
        } else {
            return parseMainPrizes(json.getJSONObject(key));
        }
    }

    private int[] parseIntArray(JSONArray array) {
        final int length = array.length();
        int[] result = new int[length];
        for (int i = 0; i < length; i++) {
            result[i] = array.optInt(i);
        }
        return result;
    }

    /**
     * keys, duration, prize_weights and assemble_weights must all be present, even when the
     * mission map is empty. Each difficulty becomes one level keyed by "n" plus its value: a
     * difficulty of 3 reads duration.n3, keys.n3 and prize_weights.n3 (or first.n3 for new users).
     * Because missions is a HashMap, the order of the levels does not follow difficulty value.
     */
    private List<LevelSettings> parseLevels(JSONObject json, boolean isNewUser) throws JSONException {
        JSONObject keys = json.getJSONObject("keys");
        JSONObject time = json.getJSONObject("duration");
        JSONObject prize_weights = json.getJSONObject("prize_weights");
        JSONObject assemble_weights = json.getJSONObject("assemble_weights");
        final Map<Difficulty, List<MissionRewardOption>> missions = selectMissionMap(json, isNewUser);
        List<LevelSettings> levels = new ArrayList<>();
        for (Difficulty diff : missions.keySet()) {
            int nDiff = diff.getValue();
            String diffKey = "n" + nDiff;
            List<MissionRewardOption> options = missions.get(diff);
            levels.add(
                    new LevelSettings(
                            time.getInt(diffKey),
                            parsePrizesFor(prize_weights, diffKey, isNewUser),
                            keys.getInt(diffKey),
                            nDiff,
                            options,
                            parseFillPercentages(assemble_weights)
                    )
            );
        }
        return levels;
    }

    private BonusMissionConfig parseBonus(JSONObject jsonConfig) throws JSONException {
        JSONArray norvaTia = jsonConfig.getJSONArray("bonus_missions");
        List<MissionSettings> missionSettings = parseNorvaTia(norvaTia);
        return new BonusMissionConfig(missionSettings);
    }

    /**
     * Reads the daily slot under the fixed key daily, from the same keys, duration and
     * prize_weights objects that the levels use.
     */
    private DailyRewardItem parseDaily(JSONObject jsonConfig, boolean isNewUser) throws JSONException {
        JSONObject daily_keys = jsonConfig.getJSONObject("keys");
        JSONObject daily_time = jsonConfig.getJSONObject("duration");
        JSONObject daily_prize_weights = jsonConfig.getJSONObject("prize_weights");
        return new DailyRewardItem(
                daily_time.getInt("daily"),
                parsePrizesFor(daily_prize_weights, "daily", isNewUser),
                daily_keys.getInt("daily")
        );
    }

    private ObsaVexConfig parseSuper(JSONObject json) throws JSONException {
        JSONObject jsonSuper = json.getJSONObject("Super");
        // keys_to_complete goes through parseIntArray, so any non-numeric step becomes 0.
        int[] keysStep = parseIntArray(jsonSuper.getJSONArray("keys_to_complete"));
        List<List<RewardSettings2>> prizes = parsePrizeLists(jsonSuper.getJSONArray("prizes"));
        return new ObsaVexConfig(7, keysStep, prizes);
    }

    /**
     * The returned list is never null. Sections are added in a fixed order, so if parseLevels
     * throws, the list holds only the Super and daily entries. The exception is logged and
     * recorded but not rethrown.
     */
    public List<MissionConfig> parseConfig(String config, boolean isNewUser) {
        List<MissionConfig> missionConfigs = new ArrayList<>();
        try {
            JSONObject jsonConfig = new JSONObject(config);

            missionConfigs.add(parseSuper(jsonConfig));
            missionConfigs.add(parseDaily(jsonConfig, isNewUser));
            missionConfigs.addAll(parseLevels(jsonConfig, isNewUser));
            missionConfigs.add(parseBonus(jsonConfig));

        } catch (JSONException e) {
            Logger5.error(e);
            CrashReporter.recordError(e);
        }
        return missionConfigs;
    }
}
