/*
 * Turns a coin operation JSON object, holding a "type" tag and a "details" object, into a
 * CoinsOperation whose reward class is picked by that tag. deserialize reads the tag through the
 * Gson context and hands most details objects back to the context. The ASSEMBLED type is parsed by
 * hand in parseAssembled, which may ask the injected RewardCalculator for a coin count. A null tag
 * leads to createErrorOperation, and a reward whose details carry no "ratio" key ends with ratio
 * 1.
 */
package com.rentania.mpuzzle.android.user.coins;

import app.pattern.DifficultyLevel;
import app.pattern.PatternType;
import com.jaldavo.sdk.internal.CrashReporter;
import rewards.RewardCalculator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson deserializer for CoinsOperation. It reads the "type" tag, then reads the "details" object
 * into a details class that depends on that type.
 */
public class CoinOperationDeserializer implements JsonDeserializer<CoinsOperation> {

    /**
     * Supplies the coin count for ASSEMBLED details that give none; only parseAssembled uses it.
     */
    private RewardCalculator countProvider;

    public CoinOperationDeserializer(final RewardCalculator countProvider){
        this.countProvider = countProvider;
    }

    /**
     * Reads ASSEMBLED details by hand. "difficulty" has no fallback, "ratio" falls back to 1, and
     * a missing or unrecognised "pattern" ends as PatternType.DEFAULT. The stored pattern is the
     * name mapped back from the resolved type, not the raw string. For example,
     * {"difficulty":2,"pattern":"x"}, where getPatternType yields null for "x", gives ratio 1, the
     * DEFAULT name and a count from the calculator.
     */
    private AssembledReward parseAssembled(final JsonObject jsonObject) {
        int difficulty = jsonObject.get("difficulty").getAsInt();
        JsonElement ratioJsonElement = jsonObject.get("ratio");
        float ratio = ratioJsonElement != null ? ratioJsonElement.getAsFloat() : 1f;

        JsonElement patternJsonElement = jsonObject.get("pattern");
        PatternType patternType = PatternType.getPatternType(patternJsonElement != null ? patternJsonElement.getAsString() : "");
        if (patternType == null) {
            patternType = PatternType.DEFAULT;
        }
        String pattern = PatternType.getPatternName(patternType);

        int count;
        JsonElement countJsonElement = jsonObject.get("count");
        count = countJsonElement != null ? countJsonElement.getAsInt() : 0;

        // A missing count and an explicit 0 are treated alike. Both are replaced by the legacy
        // reward for the parsed difficulty level, the resolved pattern type and the flag in the
        // second half of the parse result.
        if (count == 0) {
            final kotlin.Pair<DifficultyLevel, Boolean> parseResult = DifficultyLevel.parse(difficulty);
            count = countProvider.getRewardCoinsLegacy(parseResult.getFirst(), patternType, parseResult.getSecond());
        }

        return new AssembledReward(difficulty, ratio, pattern, count);
    }

    /**
     * Records the input text with the crash reporter and returns an ERROR operation. Its
     * AssembledReward has difficulty -1, ratio 1, the default pattern name and 0 coins, so callers
     * get a value rather than an exception.
     */
    private CoinsOperation createErrorOperation(String text) {
        CrashReporter.recordError(new Exception("CoinOperationDeserializer error " + text));
        return new CoinsOperation(CoinOperationType.ERROR, new AssembledReward(-1, 1f, PatternType.getPatternName(PatternType.DEFAULT), 0));
    }

    @Override
    public CoinsOperation deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject == null) {
            return createErrorOperation(json.toString());
        }

        // The tag is mapped to a CoinOperationType by the context; a null result sends the whole
        // input to the error path.
        final CoinOperationType type = context.deserialize(jsonObject.get("type"), CoinOperationType.class);
        if (type == null) {
           return createErrorOperation(json.toString());
        }
        final JsonObject opObject = jsonObject.getAsJsonObject("details");
        // Stays null for the purchase types that carry no details, for ERROR, and for any constant
        // the switch does not name, since there is no default branch.
        CoinReward aspectRatio = null;
        switch (type) {
            case NO_ADS_COINS:
            case BIG_OFFER_COINS:
            case BIG_OFFER_DISCOUNT_COINS:
            case COIN_REWARD_TO_BUY_PACK:
                break;
            case BACK_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case TOURNAMENT_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case LEVEL_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case CARD_BONUS:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case LANVITEC_ACTION_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case CHECKPOINT:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case EVENT_CHECKPOINT_COINS:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            // All of these card bonus constants share the CardBonusReward details class.
            case CARD_BONUS_COINS_500:
            case CARD_BONUS_COINS_350:
            case CARD_BONUS_COINS_3:
            case CARD_BONUS_COINS_50:
            case CARD_BONUS_COINS_100:
            case CARD_BONUS_COINS_200:
            case CARD_BONUS_COINS_25:
            case CARD_BONUS_COINS_10:
            case CARD_BONUS_COINS_1000:
            case CARD_BONUS_COINS_20:
            case CARD_BONUS_COINS_30:
            case CARD_BONUS_COINS_35:
            case CARD_BONUS_COINS_75:
            case CARD_BONUS_COINS_85:
            case CARD_BONUS_COINS_5:
            case CARD_BONUS_COINS_6:
            case CARD_BONUS_COINS_7:
            case CARD_BONUS_COINS_8:
            case CARD_BONUS_COINS_15:
            case CARD_BONUS_COINS_4:
            case CARD_BONUS_COINS_60:
            case CARD_BONUS_COINS_70:
            case CARD_BONUS_COINS_250:
            case CARD_BONUS_COINS_150:
                aspectRatio = context.deserialize(opObject, CardBonusReward.class);
                break;
            case ASSEMBLED:
                aspectRatio = parseAssembled(opObject);
                break;
            case CONVERT_OFFER:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case VIDEO:
                aspectRatio = context.deserialize(opObject, VideoReward.class);
                break;
            case FIRST_LAUNCH:
                aspectRatio = context.deserialize(opObject, CoinsValueBonus.class);
                break;
            case MISSION_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case CROSS_BONUS_REWARD:
                aspectRatio = context.deserialize(opObject, CoinsReward.class);
                break;
            case OFFER_1_COINS:
            case OFFER_2_COINS:
            case OFFER_3_COINS:
                aspectRatio = context.deserialize(opObject, BraneDorReward.class);
                break;
            case ADD_100_LEVEL_COINS:
            case ADD_150_LEVEL_COINS:
            case ADD_200_LEVEL_COINS:
                aspectRatio = context.deserialize(opObject, LevelCoinReward.class);
                break;
            case ERROR:
                aspectRatio = null;
        }

        // default the ratio to 1 when the details don't contain one
        if (aspectRatio != null && !opObject.has("ratio")) {
            // This line is reached only with a non-null reward. Testing that first keeps opObject
            // from being queried for types that produced no reward.
            aspectRatio.setRatio(1f);
        }
        return new CoinsOperation(type, aspectRatio);
    }
}
