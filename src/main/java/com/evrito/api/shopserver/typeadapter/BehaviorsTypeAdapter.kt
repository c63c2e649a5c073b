/*
 * Builds a Behaviours object from a JSON object keyed by behaviour name, as a Gson deserializer.
 * Each known key is read in a fixed order. Keys with typed params go through the generic
 * ParamsResponse type with their own params class, and keys without params are read as a plain
 * SegmentVariant through deserializeBehavior. Every result that is present gets its name set to
 * the key it came from. Any result whose variant is not exactly "on" is appended to
 * nonOnBehaviourNames, a list shared by the helper and deserialize and rebuilt at the start of
 * each call. The list and all results, null for absent keys, go into the Behaviours constructor.
 */
package com.evrito.api.shopserver.typeadapter

import app.config.HeatmapConfig
import app.config.LoggingConfig
import app.api.dto.Behaviours
import app.api.dto.InterAfterGameParams
import app.api.dto.LessCooldownParams
import app.api.dto.MoreFreeContentNewParams
import app.api.dto.MultipleAdUnitsFelixParams
import app.api.dto.MultipleAdUnitsParams
import app.api.dto.ParamsResponse
import app.api.dto.PiggyBankLevelsTestParams
import app.api.dto.RewardOnCheckpointParams
import app.api.dto.SegmentVariant
import app.api.dto.WithoutPopupsParams
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class BehaviorsTypeAdapter : JsonDeserializer<Behaviours> {

    // Names of behaviours whose variant is not "on"
    private var nonOnBehaviourNames: MutableList<String>? = null

    /**
     * Used for keys whose payload has no typed params. An absent key gives a null element, for
     * which the context returns null, so the result is null and nothing is recorded.
     */
    private fun deserializeBehavior(
        name: String,
        jsonObject: JsonObject,
        context: JsonDeserializationContext
    ): SegmentVariant? {
        return context.deserialize<SegmentVariant>(jsonObject[name], SegmentVariant::class.java)?.also {
            // The name comes from the JSON key rather than the payload, so the list holds keys
            // exactly as they are looked up here.
            it.name = name
            // The check is an exact, case-sensitive match: a variant of "off", "On" or null all
            // count as not on and get recorded.
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Behaviours {
        val jsonObject: JsonObject = json.asJsonObject
        // Reset before any read so names from an earlier call are not carried into this result;
        // the safe-call adds below only record anything once the list is set here.
        nonOnBehaviourNames = mutableListOf()

        // ParamsResponse is generic, so a parameterized Type is built to let Gson bind the params
        // to PiggyBankLevelsTestParams instead of a generic map.
        val piggyBankType = TypeToken.getParameterized(ParamsResponse::class.java, PiggyBankLevelsTestParams::class.java).type
        val piggyBank = context.deserialize<ParamsResponse<PiggyBankLevelsTestParams>>(
            jsonObject["PiggyBankLevelsTest"],
            piggyBankType
        )?.let {
            // Repeats deserializeBehavior's naming and not-on bookkeeping inline so the result
            // keeps its ParamsResponse<PiggyBankLevelsTestParams> type.
            it.name = "PiggyBankLevelsTest"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }


        // Reads happen in this order, which fixes the list order: with PiggyBankLevelsTest "off"
        // and FixedPieces "off", the list starts [PiggyBankLevelsTest, FixedPieces].
        val fixedPieces = deserializeBehavior("FixedPieces", jsonObject, context)

        val multipleAdUnitsType = TypeToken.getParameterized(ParamsResponse::class.java, MultipleAdUnitsParams::class.java).type
        val multipleAdUnits = context.deserialize<ParamsResponse<MultipleAdUnitsParams>>(
            jsonObject["MultipleAdUnits"],
            multipleAdUnitsType
        )?.let {
            it.name = "MultipleAdUnits"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val multipleAdUnitsFelixType = TypeToken.getParameterized(ParamsResponse::class.java, MultipleAdUnitsFelixParams::class.java).type
        val multipleAdUnitsFelix = context.deserialize<ParamsResponse<MultipleAdUnitsFelixParams>>(
            jsonObject["MultipleAdUnitsFelix"],
            multipleAdUnitsFelixType
        )?.let {
            it.name = "MultipleAdUnitsFelix"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val moreFreeContentNewType = TypeToken.getParameterized(ParamsResponse::class.java, MoreFreeContentNewParams::class.java).type
        val moreFreeContentNew = context.deserialize<ParamsResponse<MoreFreeContentNewParams>>(
            jsonObject["moreFreeContentNew"],
            moreFreeContentNewType
        )?.let {
            // Keys are matched case-sensitively, so this one must arrive with a lowercase first
            // letter.
            it.name = "moreFreeContentNew"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val withoutpopups = context.deserialize<ParamsResponse<WithoutPopupsParams>>(
            jsonObject["Withoutpopups"],
            TypeToken.getParameterized(ParamsResponse::class.java, WithoutPopupsParams::class.java).type
        )?.let {
            it.name = "Withoutpopups"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val newStartedOffer = deserializeBehavior("newStartedOffer", jsonObject, context)

        val rewardOnCheckPoints = context.deserialize<ParamsResponse<RewardOnCheckpointParams>>(
            jsonObject["rewardOnCheckPoints"],
            TypeToken.getParameterized(ParamsResponse::class.java, RewardOnCheckpointParams::class.java).type
        )?.let {
            it.name = "rewardOnCheckPoints"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val interAfterGameParams = context.deserialize<ParamsResponse<InterAfterGameParams>>(
            jsonObject["InterAfterGame"],
            TypeToken.getParameterized(ParamsResponse::class.java, InterAfterGameParams::class.java).type
        )?.let {
            it.name = "InterAfterGame"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val nextPuzzlesScheme2Behaviour = deserializeBehavior("NextPuzzlesScheme2", jsonObject, context)

        val customLogging = context.deserialize<ParamsResponse<LoggingConfig>>(
            jsonObject["CustomLogging"],
            TypeToken.getParameterized(ParamsResponse::class.java, LoggingConfig::class.java).type
        )?.let {
            it.name = "CustomLogging"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val heatMaps = context.deserialize<ParamsResponse<HeatmapConfig>>(
            jsonObject["HeatMaps"],
            TypeToken.getParameterized(ParamsResponse::class.java, HeatmapConfig::class.java).type
        )?.let {
            it.name = "HeatMaps"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val dailyBonusUI = deserializeBehavior("DailyBonusUI", jsonObject, context)

        val withoutRotation = deserializeBehavior("WithoutRotation", jsonObject, context)

        val slideOutUI = deserializeBehavior("SlideOutUI", jsonObject, context)

        val beldaVexEarlyAccess = deserializeBehavior("BeldaVexEarlyAccess", jsonObject, context)

        // The payload under the rewardAfterGame key is stored as achievementsOnTheRight and passed
        // in that constructor slot.
        val achievementsOnTheRight = deserializeBehavior("rewardAfterGame", jsonObject, context)

        val lessCooldownGP = context.deserialize<ParamsResponse<LessCooldownParams>>(
            jsonObject["LessCooldownGP"],
            TypeToken.getParameterized(ParamsResponse::class.java, LessCooldownParams::class.java).type
        )?.let {
            it.name = "LessCooldownGP"
            if (it.variant != "on") {
                nonOnBehaviourNames?.add(it.name)
            }
            it
        }

        val audioad = deserializeBehavior("Audioad", jsonObject, context)

        // Arguments are positional, so this order, not the reading order above, must match the
        // Behaviours constructor; interAfterGameParams, for instance, is read before
        // NextPuzzlesScheme2 but passed near the end.
        return Behaviours(
            nonOnBehaviourNames,
            piggyBank,
            fixedPieces,
            multipleAdUnits,
            multipleAdUnitsFelix,
            moreFreeContentNew,
            withoutpopups,
            newStartedOffer,
            rewardOnCheckPoints,
            nextPuzzlesScheme2Behaviour,
            customLogging,
            heatMaps,
            dailyBonusUI,
            withoutRotation,
            slideOutUI,
            beldaVexEarlyAccess,
            achievementsOnTheRight,
            interAfterGameParams,
            lessCooldownGP,
            audioad
        )
    }

}
