package com.rentania.mpuzzle.android.startconditions

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.FileUtils
import com.google.gson.reflect.TypeToken
import app.config.ShowConditionsConfig
import config.StartConditionsConfigData
import app.json.GsonProvider

/**
 * Supplies the start condition for each feature. The behaviour-specific or game config is tried
 * first, and the bundled asset config fills in anything the active config does not define.
 */
class StartConditionsProvider(
    private val gameConfigsManager: GameConfigsManager,
    private val behaviourManager: BehaviourConfig
) : StartConditionsConfig {

    // Bundled defaults, used for any condition the active config does not define
    private val configLazy = lazy {
        // Read and parsed only on first use. Kotlin's default lazy is synchronized, so concurrent
        // callers share a single parse. If reading or parsing throws, the value stays
        // uninitialised and the next access tries again.
        val json = FileUtils.readFromAssetsToString("start_conditions_config.json")
        GsonProvider.gson.fromJson(json, TypeToken.get(StartConditionsConfigData::class.java))
    }

    private fun getConfig(): StartConditionsConfigData {
        return configLazy.value
    }

    // Behaviour-specific configs take precedence over the game config
    private fun getActiveConfig(): StartConditionsConfigData? {
        // The first non-null config is used whole, not merged. If it lacks a condition, that
        // condition comes from the bundled defaults, never from a later config in this chain.
        return behaviourManager.lessCooldownConfig
            ?: behaviourManager.interAfterGameConfig
            ?: behaviourManager.rewardCheckpointConfig
            ?: gameConfigsManager.startConditionsConfig
    }

    /**
     * Only a turnedOff value equal to 1 switches the condition off. Any other value leaves it on,
     * including 0 and 2. The threshold fields are copied as they are.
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

    override fun getLanviTec(): StartCondition {
        // Every non-null getter follows this pattern. The active config is re-read on each call,
        // so nothing from it is cached here. If the active config lacks the entry, the bundled
        // value is used, and the !! throws a NullPointerException if the bundled asset lacks it
        // too. Any condition added to these getters must also be present in
        // start_conditions_config.json.
        return getActiveConfig()?.lanviTec?.toConditionData() ?: getConfig().lanviTec!!.toConditionData()
    }

    override fun getAllAdverts(): StartCondition {
        return getActiveConfig()?.allAdverts?.toConditionData() ?: getConfig().allAdverts!!.toConditionData()
    }

    override fun getGameNotifications(): StartCondition {
        return getActiveConfig()?.gameNotifications?.toConditionData() ?: getConfig().gameNotifications!!.toConditionData()
    }

    override fun getInterstitial(): StartCondition {
        return getActiveConfig()?.interstitial?.toConditionData() ?: getConfig().interstitial!!.toConditionData()
    }

    override fun getContentAdvert(): StartCondition {
        return getActiveConfig()?.contentAdvert?.toConditionData() ?: getConfig().contentAdvert!!.toConditionData()
    }

    override fun getBanner(): StartCondition {
        return getActiveConfig()?.banner?.toConditionData() ?: getConfig().banner!!.toConditionData()
    }

    override fun getInterstitialAdvertAfterGame(): StartCondition {
        return getActiveConfig()?.interstitialAdvertAfterGame?.toConditionData() ?: getConfig().interstitialAdvertAfterGame!!.toConditionData()
    }

    override fun getAudioAdvert(): AudioAdvertCondition? {
        // Unlike the other getters, this one has no !!. It returns null when neither the active
        // config nor the bundled defaults define an audio advert condition.
        return getActiveConfig()?.audioAdvert?.toCondition() ?: getConfig().audioAdvert?.toCondition()
    }

    /**
     * This getter and getCooldownAdvertGame use toCondition rather than toConditionData, so their
     * results are not StartCondition. The same rule holds: the active config is tried first, and
     * the bundled asset is required to have the entry.
     */
    override fun getRewardAdvertCheckpoint(): RewardAdCheckpointCondition {
        return getActiveConfig()?.rewardCheckpoint?.toCondition() ?: getConfig().rewardCheckpoint!!.toCondition()
    }

    override fun getInPlayReward(): StartCondition {
        return getActiveConfig()?.inPlayReward?.toConditionData() ?: getConfig().inPlayReward!!.toConditionData()
    }

    override fun getAfterPlayReward(): StartCondition {
        return getActiveConfig()?.afterPlayReward?.toConditionData() ?: getConfig().afterPlayReward!!.toConditionData()
    }

    override fun getDailyPuzzles(): StartCondition {
        return getActiveConfig()?.dailyPuzzles?.toConditionData() ?: getConfig().dailyPuzzles!!.toConditionData()
    }

    override fun getShop(): StartCondition {
        return getActiveConfig()?.shop?.toConditionData() ?: getConfig().shop!!.toConditionData()
    }

    override fun getBraneDor(): StartCondition {
        return getActiveConfig()?.braneDor?.toConditionData() ?: getConfig().braneDor!!.toConditionData()
    }

    override fun getBelvaDor(): StartCondition {
        return getActiveConfig()?.belvaDor?.toConditionData() ?: getConfig().belvaDor!!.toConditionData()
    }

    override fun getEmailSubscription(): StartCondition {
        return getActiveConfig()?.emailSubscription?.toConditionData() ?: getConfig().emailSubscription!!.toConditionData()
    }

    override fun getSweetWeekending(): StartCondition {
        return getActiveConfig()?.sweetWeekending?.toConditionData() ?: getConfig().sweetWeekending!!.toConditionData()
    }

    override fun getInviteFriendsMenu(): StartCondition {
        return getActiveConfig()?.inviteFriendsMenu?.toConditionData() ?: getConfig().inviteFriendsMenu!!.toConditionData()
    }

    override fun getAchievements(): StartCondition {
        return getActiveConfig()?.achievements?.toConditionData() ?: getConfig().achievements!!.toConditionData()
    }

    override fun getGardenerFaster(): StartCondition {
        return getActiveConfig()?.gardenerFaster?.toConditionData() ?: getConfig().gardenerFaster!!.toConditionData()
    }

    override fun getCheckpoints(): StartCondition {
        return getActiveConfig()?.checkpoints?.toConditionData() ?: getConfig().checkpoints!!.toConditionData()
    }

    override fun getTournament(): StartCondition {
        return getActiveConfig()?.tournament?.toConditionData() ?: getConfig().tournament!!.toConditionData()
    }

    override fun getStaticLanviTecIcon(): StartCondition {
        return getActiveConfig()?.staticLanviTecIcon?.toConditionData() ?: getConfig().staticLanviTecIcon!!.toConditionData()
    }

    override fun getRandomBox(): StartCondition {
        return getActiveConfig()?.randomBox?.toConditionData() ?: getConfig().randomBox!!.toConditionData()
    }

    override fun getRandomBoxAutoShow(): StartCondition {
        return getActiveConfig()?.randomBoxAutoShow?.toConditionData() ?: getConfig().randomBoxAutoShow!!.toConditionData()
    }

    override fun getDailyBonus(): StartCondition {
        return getActiveConfig()?.dailyBonus?.toConditionData() ?: getConfig().dailyBonus!!.toConditionData()
    }

    override fun getMissions(): StartCondition {
        return getActiveConfig()?.missions?.toConditionData() ?: getConfig().missions!!.toConditionData()
    }

    override fun getMissionsAutoShow(): StartCondition {
        return getActiveConfig()?.missionsAutoShow?.toConditionData() ?: getConfig().missionsAutoShow!!.toConditionData()
    }

    override fun getBlackFridayOffers(): StartCondition {
        return getActiveConfig()?.blackFridayOffers?.toConditionData() ?: getConfig().blackFridayOffers!!.toConditionData()
    }

    override fun getNoAdsShow(): StartCondition {
        return getActiveConfig()?.noAdsShow?.toConditionData() ?: getConfig().noAdsShow!!.toConditionData()
    }

    override fun getUserPhoto(): StartCondition {
        return getActiveConfig()?.userPhoto?.toConditionData() ?: getConfig().userPhoto!!.toConditionData()
    }

    override fun getNoAdsSub(): StartCondition {
        return getActiveConfig()?.noAdsSub?.toConditionData() ?: getConfig().noAdsSub!!.toConditionData()
    }

    override fun getRateIt(): StartCondition {
        return getActiveConfig()?.rateIt?.toConditionData() ?: getConfig().rateIt!!.toConditionData()
    }

    override fun getFirstEvent(): StartCondition {
        return getActiveConfig()?.firstEvent?.toConditionData() ?: getConfig().firstEvent!!.toConditionData()
    }

    override fun getSubscription(): StartCondition {
        return getActiveConfig()?.subscription?.toConditionData() ?: getConfig().subscription!!.toConditionData()
    }

    override fun getSubscriptionTrial(): StartCondition {
        return getActiveConfig()?.subscriptionTrial?.toConditionData() ?: getConfig().subscriptionTrial!!.toConditionData()
    }

    override fun getQualaVan(): StartCondition {
        return getActiveConfig()?.qualaVan?.toConditionData() ?: getConfig().qualaVan!!.toConditionData()
    }

    override fun getCooldownAdvertGame(): CooldownCondition {
        return getActiveConfig()?.cooldownAdvertGame?.toCondition() ?: getConfig().cooldownAdvertGame!!.toCondition()
    }

    override fun getFixedPieces(): StartCondition {
        return getActiveConfig()?.fixedPieces?.toConditionData() ?: getConfig().fixedPieces!!.toConditionData()
    }

    override fun getFeed(): StartCondition {
        return getActiveConfig()?.feed?.toConditionData() ?: getConfig().feed!!.toConditionData()
    }

    override fun getCharitySubscriptionAutoShow(): StartCondition {
        return getActiveConfig()?.charitySubscriptionAutoShow?.toConditionData() ?: getConfig().charitySubscriptionAutoShow!!.toConditionData()
    }

    // No bundled default: only available when the active config defines it
    override fun getBeldaVex(): StartCondition? {
        return getActiveConfig()?.beldaVex?.toConditionData()
    }

    override fun getVelvoDor(): StartCondition {
        return getActiveConfig()?.velvoDor?.toConditionData() ?: getConfig().velvoDor!!.toConditionData()
    }

    override fun getDravaVo(): StartCondition {
        // Reads coinsRewardToBuyPack from both configs. Any renamed entry must match the field
        // name, not the getter name.
        return getActiveConfig()?.coinsRewardToBuyPack?.toConditionData() ?: getConfig().coinsRewardToBuyPack!!.toConditionData()
    }

    override fun getRenraLor(): StartCondition {
        return getActiveConfig()?.renraLor?.toConditionData() ?: getConfig().renraLor!!.toConditionData()
    }

    override fun getInviteFriendsPopupAutoShow(): StartCondition {
        return getActiveConfig()?.inviteFriendsPopupAutoShow?.toConditionData() ?: getConfig().inviteFriendsPopupAutoShow!!.toConditionData()
    }

    companion object
}
