/*
 * Works out, for each named feature, the start condition that decides whether and when it turns
 * on: an off flag plus thresholds on sessions, assembled puzzles, level and days. Each property
 * asks getActiveConfig for the first non-null config among three behaviour configs and the game
 * config, then reads its own entry from it. If that entry is null, the property falls back to the
 * same entry in a JSON file parsed from assets. The active config is looked up again on every
 * read, so nothing is cached except the parsed asset file once loaded. Most entries become a
 * StartCondition through toConditionData, while three properties use toCondition to build their
 * own condition types.
 */
package com.rentania.mpuzzle.android.startconditions

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.FileUtils
import com.google.gson.reflect.TypeToken
import app.config.ShowConditionsConfig
import app.config.StartConditionsConfig as StartConditionsConfigData
import app.json.GsonProvider

class StartConditionsProvider(
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: BehaviourConfig
) : StartConditionsConfig {

    // Bundled defaults, used for any condition the active config does not define
    private val configLazy = lazy {
        // The asset is only read on the first getConfig call, which happens only when some active
        // config lacks an entry. If reading or parsing throws, the Kotlin lazy stays uninitialized
        // and the next fallback tries again.
        val json = FileUtils.readFromAssetsToString("start_conditions_config.json")
        // Gson fills fields by name and leaves entries absent from the JSON as null, which is what
        // the non-null assertions in the properties below depend on not happening.
        GsonProvider.gson.fromJson(json, TypeToken.get(StartConditionsConfigData::class.java))
    }

    /**
     * Returns the same parsed instance on every call after the first, so all fallbacks share one
     * copy of the defaults.
     */
    private fun getConfig(): StartConditionsConfigData {
        return configLazy.value
    }

    // Behaviour-specific configs take precedence over the game config
    private fun getActiveConfig(): StartConditionsConfigData? {
        // The chain picks one whole config, not one field at a time. For example, if
        // getLessCooldownConfig returns a config whose banner is null, banner comes from the
        // bundled file and not from getInterAfterGameConfig or the game config. The result is null
        // only when all four sources are null, and then every property goes straight to the
        // defaults.
        return behaviourManager.getLessCooldownConfig()
            ?: behaviourManager.getInterAfterGameConfig()
            ?: behaviourManager.getRewardCheckpointConfig()
            ?: gameConfigsManager.startConditionsConfig
    }

    /**
     * Only the value 1 marks a condition as turned off; 0, 2 or any other value gives false. The
     * four thresholds are copied across unchanged.
     */
    private fun ShowConditionsConfig.toConditionData(): StartCondition {
        return StartCondition(
            turnedOff = turnedOff == 1,
            afterAmountSessions = afterAmountSessions,
            afterPuzzlesAssembled = afterPuzzlesAssembled,
            afterLevel = afterLevel,
            afterDays = afterDays
        )
    }

    /**
     * Pattern shared by the StartCondition properties. If the active config has lanviTec, that
     * entry is converted. If the active config is null or has no lanviTec, the bundled lanviTec is
     * used. If the bundled file also lacks it, the non-null assertion throws a
     * NullPointerException, so the asset must define every entry read this way.
     */
    override val lanviTec: StartCondition get() {
        return getActiveConfig()?.lanviTec?.toConditionData() ?: getConfig().lanviTec!!.toConditionData()
    }

    override val allAdverts: StartCondition get() {
        return getActiveConfig()?.allAdverts?.toConditionData() ?: getConfig().allAdverts!!.toConditionData()
    }

    override val gameNotifications: StartCondition get() {
        return getActiveConfig()?.gameNotifications?.toConditionData() ?: getConfig().gameNotifications!!.toConditionData()
    }

    override val interstitial: StartCondition get() {
        return getActiveConfig()?.interstitial?.toConditionData() ?: getConfig().interstitial!!.toConditionData()
    }

    override val contentAdvert: StartCondition get() {
        return getActiveConfig()?.contentAdvert?.toConditionData() ?: getConfig().contentAdvert!!.toConditionData()
    }

    override val banner: StartCondition get() {
        return getActiveConfig()?.banner?.toConditionData() ?: getConfig().banner!!.toConditionData()
    }

    override val interstitialAdvertAfterGame: StartCondition get() {
        return getActiveConfig()?.interstitialAdvertAfterGame?.toConditionData() ?: getConfig().interstitialAdvertAfterGame!!.toConditionData()
    }

    /**
     * Unlike the others there is no assertion here: when neither the active config nor the bundled
     * file defines audioAdvert, the result is null and callers must handle it.
     */
    override val audioAdvert: AudioAdvertCondition? get() {
        return getActiveConfig()?.audioAdvert?.toCondition() ?: getConfig().audioAdvert?.toCondition()
    }

    /**
     * The property reads the config field rewardCheckpoint and converts it with toCondition into a
     * RewardAdCheckpointCondition. The same fallback and assertion rule applies as for the
     * StartCondition properties.
     */
    override val rewardAdvertCheckpoint: RewardAdCheckpointCondition get() {
        return getActiveConfig()?.rewardCheckpoint?.toCondition() ?: getConfig().rewardCheckpoint!!.toCondition()
    }

    override val inPlayReward: StartCondition get() {
        return getActiveConfig()?.inPlayReward?.toConditionData() ?: getConfig().inPlayReward!!.toConditionData()
    }

    override val afterPlayReward: StartCondition get() {
        return getActiveConfig()?.afterPlayReward?.toConditionData() ?: getConfig().afterPlayReward!!.toConditionData()
    }

    override val dailyPuzzles: StartCondition get() {
        return getActiveConfig()?.dailyPuzzles?.toConditionData() ?: getConfig().dailyPuzzles!!.toConditionData()
    }

    override val shop: StartCondition get() {
        return getActiveConfig()?.shop?.toConditionData() ?: getConfig().shop!!.toConditionData()
    }

    override val braneDor: StartCondition get() {
        return getActiveConfig()?.braneDor?.toConditionData() ?: getConfig().braneDor!!.toConditionData()
    }

    override val belvaDor: StartCondition get() {
        return getActiveConfig()?.belvaDor?.toConditionData() ?: getConfig().belvaDor!!.toConditionData()
    }

    override val emailSubscription: StartCondition get() {
        return getActiveConfig()?.emailSubscription?.toConditionData() ?: getConfig().emailSubscription!!.toConditionData()
    }

    override val sweetWeekending: StartCondition get() {
        return getActiveConfig()?.sweetWeekending?.toConditionData() ?: getConfig().sweetWeekending!!.toConditionData()
    }

    override val inviteFriendsMenu: StartCondition get() {
        return getActiveConfig()?.inviteFriendsMenu?.toConditionData() ?: getConfig().inviteFriendsMenu!!.toConditionData()
    }

    override val achievements: StartCondition get() {
        return getActiveConfig()?.achievements?.toConditionData() ?: getConfig().achievements!!.toConditionData()
    }

    override val gardenerFaster: StartCondition get() {
        return getActiveConfig()?.gardenerFaster?.toConditionData() ?: getConfig().gardenerFaster!!.toConditionData()
    }

    override val checkpoints: StartCondition get() {
        return getActiveConfig()?.checkpoints?.toConditionData() ?: getConfig().checkpoints!!.toConditionData()
    }

    override val tournament: StartCondition get() {
        return getActiveConfig()?.tournament?.toConditionData() ?: getConfig().tournament!!.toConditionData()
    }

    override val staticLanviTecIcon: StartCondition get() {
        return getActiveConfig()?.staticLanviTecIcon?.toConditionData() ?: getConfig().staticLanviTecIcon!!.toConditionData()
    }

    override val randomBox: StartCondition get() {
        return getActiveConfig()?.randomBox?.toConditionData() ?: getConfig().randomBox!!.toConditionData()
    }

    override val randomBoxAutoShow: StartCondition get() {
        return getActiveConfig()?.randomBoxAutoShow?.toConditionData() ?: getConfig().randomBoxAutoShow!!.toConditionData()
    }

    override val dailyBonus: StartCondition get() {
        return getActiveConfig()?.dailyBonus?.toConditionData() ?: getConfig().dailyBonus!!.toConditionData()
    }

    override val missions: StartCondition get() {
        return getActiveConfig()?.missions?.toConditionData() ?: getConfig().missions!!.toConditionData()
    }

    override val missionsAutoShow: StartCondition get() {
        return getActiveConfig()?.missionsAutoShow?.toConditionData() ?: getConfig().missionsAutoShow!!.toConditionData()
    }

    override val blackFridayOffers: StartCondition get() {
        return getActiveConfig()?.blackFridayOffers?.toConditionData() ?: getConfig().blackFridayOffers!!.toConditionData()
    }

    override val noAdsShow: StartCondition get() {
        return getActiveConfig()?.noAdsShow?.toConditionData() ?: getConfig().noAdsShow!!.toConditionData()
    }

    override val userPhoto: StartCondition get() {
        return getActiveConfig()?.userPhoto?.toConditionData() ?: getConfig().userPhoto!!.toConditionData()
    }

    override val noAdsSub: StartCondition get() {
        return getActiveConfig()?.noAdsSub?.toConditionData() ?: getConfig().noAdsSub!!.toConditionData()
    }

    override val rateIt: StartCondition get() {
        return getActiveConfig()?.rateIt?.toConditionData() ?: getConfig().rateIt!!.toConditionData()
    }

    override val firstEvent: StartCondition get() {
        return getActiveConfig()?.firstEvent?.toConditionData() ?: getConfig().firstEvent!!.toConditionData()
    }

    override val subscription: StartCondition get() {
        return getActiveConfig()?.subscription?.toConditionData() ?: getConfig().subscription!!.toConditionData()
    }

    override val subscriptionTrial: StartCondition get() {
        return getActiveConfig()?.subscriptionTrial?.toConditionData() ?: getConfig().subscriptionTrial!!.toConditionData()
    }

    override val qualaVan: StartCondition get() {
        return getActiveConfig()?.qualaVan?.toConditionData() ?: getConfig().qualaVan!!.toConditionData()
    }

    /**
     * Converted with toCondition into a CooldownCondition rather than a StartCondition. It still
     * throws if neither source defines cooldownAdvertGame.
     */
    override val cooldownAdvertGame: CooldownCondition get() {
        return getActiveConfig()?.cooldownAdvertGame?.toCondition() ?: getConfig().cooldownAdvertGame!!.toCondition()
    }

    override val fixedPieces: StartCondition get() {
        return getActiveConfig()?.fixedPieces?.toConditionData() ?: getConfig().fixedPieces!!.toConditionData()
    }

    override val feed: StartCondition get() {
        return getActiveConfig()?.feed?.toConditionData() ?: getConfig().feed!!.toConditionData()
    }

    override val charitySubscriptionAutoShow: StartCondition get() {
        return getActiveConfig()?.charitySubscriptionAutoShow?.toConditionData() ?: getConfig().charitySubscriptionAutoShow!!.toConditionData()
    }

    // No bundled default: only available when the active config defines it
    override val beldaVex: StartCondition? get() {
        // The asset file is never consulted for this property, so it is also null whenever
        // getActiveConfig returns null, whatever the bundled file contains.
        return getActiveConfig()?.beldaVex?.toConditionData()
    }

    override val velvoDor: StartCondition get() {
        return getActiveConfig()?.velvoDor?.toConditionData() ?: getConfig().velvoDor!!.toConditionData()
    }

    /**
     * The value comes from the coinsRewardToBuyPack entry of both configs, not from a field named
     * after this property. Renaming either side must keep the two in step.
     */
    override val dravaVo: StartCondition get() {
        return getActiveConfig()?.coinsRewardToBuyPack?.toConditionData() ?: getConfig().coinsRewardToBuyPack!!.toConditionData()
    }

    override val renraLor: StartCondition get() {
        return getActiveConfig()?.renraLor?.toConditionData() ?: getConfig().renraLor!!.toConditionData()
    }

    /**
     * Follows the same fallback as the other StartCondition properties: an active config without
     * inviteFriendsPopupAutoShow gets the bundled value, and a missing bundled value throws.
     */
    override val inviteFriendsPopupAutoShow: StartCondition get() {
        return getActiveConfig()?.inviteFriendsPopupAutoShow?.toConditionData() ?: getConfig().inviteFriendsPopupAutoShow!!.toConditionData()
    }

    // The config field is serialized as "piggyBank".
    override val moneybox: StartCondition get() {
        // Reads the moneybox field of the active config first and the bundled one second, with the
        // same assertion on the bundled entry.
        return getActiveConfig()?.moneybox?.toConditionData() ?: getConfig().moneybox!!.toConditionData()
    }

    companion object
}
