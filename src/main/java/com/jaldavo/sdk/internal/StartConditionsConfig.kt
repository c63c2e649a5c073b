/*
 * Holds a set of independent, nullable settings blocks that Gson reads from one JSON object, with
 * one field for each key named in @SerializedName. Gson creates the object with its no-argument
 * constructor, which leaves every field null, and then sets a field by reflection only when its
 * key appears with a non-null value. Callers read each block through its get function and must
 * handle null, which covers both an absent key and an explicit JSON null. No method here assigns
 * the fields after parsing. equals, hashCode and toString each visit all 46 fields in declaration
 * order, so two payloads carrying equal blocks compare equal.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The class has no constructor parameters and every property has an initializer, so Kotlin
 * generates the no-argument constructor that Gson uses. The class is final, so the type check in
 * equals never has to handle a subclass.
 */
class StartConditionsConfig {

    @SerializedName("rateIt")
    private var rateIt: PromoTriggerConfig? = null

    @SerializedName("fixedPieces")
    private var fixedPieces: PromoTriggerConfig? = null

    @SerializedName("subscription")
    private var subscription: PromoTriggerConfig? = null

    @SerializedName("startedOffer")
    private var startedOffer: PromoTriggerConfig? = null

    @SerializedName("contentAdvert")
    private var contentAdvert: PromoTriggerConfig? = null

    @SerializedName("belvaDor")
    private var belvaDor: PromoTriggerConfig? = null

    @SerializedName("dailyPuzzles")
    private var dailyPuzzles: PromoTriggerConfig? = null

    @SerializedName("afterplayReward")
    private var afterplayReward: PromoTriggerConfig? = null

    @SerializedName("inplayReward")
    private var inplayReward: PromoTriggerConfig? = null

    @SerializedName("coinsRewardToBuyPack")
    private var coinsRewardToBuyPack: PromoTriggerConfig? = null

    @SerializedName("missions")
    private var missions: PromoTriggerConfig? = null

    @SerializedName("missionsAutoShow")
    private var missionsAutoShow: PromoTriggerConfig? = null

    @SerializedName("achievements")
    private var achievements: PromoTriggerConfig? = null

    @SerializedName("randomBox")
    private var randomBox: PromoTriggerConfig? = null

    @SerializedName("randomBoxAutoShow")
    private var randomBoxAutoShow: PromoTriggerConfig? = null

    @SerializedName("lanviTec")
    private var lanviTec: PromoTriggerConfig? = null

    @SerializedName("renraLor")
    private var renraLor: PromoTriggerConfig? = null

    @SerializedName("staticLanviTecIcon")
    private var staticLanviTecIcon: PromoTriggerConfig? = null

    @SerializedName("interstitialAdvert")
    private var interstitialAdvert: PromoTriggerConfig? = null

    @SerializedName("bannerAdvert")
    private var bannerAdvert: PromoTriggerConfig? = null

    @SerializedName("myPhoto")
    private var myPhoto: PromoTriggerConfig? = null

    @SerializedName("mailBox")
    private var mailBox: PromoTriggerConfig? = null

    @SerializedName("puzzlesStore")
    private var puzzlesStore: PromoTriggerConfig? = null

    @SerializedName("puzzlesFeed")
    private var puzzlesFeed: PromoTriggerConfig? = null

    @SerializedName("checkpoints")
    private var checkpoints: PromoTriggerConfig? = null

    @SerializedName("interstitialAdvertAfterGame")
    private var interstitialAdvertAfterGame: PromoTriggerConfig? = null

    /**
     * Unlike most of its neighbours, this key is read into BehaviourSpec, so its JSON value is
     * mapped using that type's own fields.
     */
    @SerializedName("cooldownAdvertGame")
    private var cooldownAdvertGame: BehaviourSpec? = null

    @SerializedName("piggyBank")
    private var piggyBank: PromoTriggerConfig? = null

    /**
     * This key is read into RemoteSettings rather than PromoTriggerConfig, and
     * getRewardAdvertCheckpoint returns that type.
     */
    @SerializedName("rewardAdvertCheckpoint")
    private var rewardAdvertCheckpoint: RemoteSettings? = null

    @SerializedName("charitySubscriptionAutoShow")
    private var charitySubscriptionAutoShow: PromoTriggerConfig? = null

    @SerializedName("leagues")
    private var leagues: PromoTriggerConfig? = null

    @SerializedName("allAdverts")
    private var allAdverts: PromoTriggerConfig? = null

    @SerializedName("emailSubscription")
    private var emailSubscription: PromoTriggerConfig? = null

    @SerializedName("inviteFriendsMenu")
    private var inviteFriendsMenu: PromoTriggerConfig? = null

    @SerializedName("inviteFriendsPopupAutoShow")
    private var inviteFriendsPopupAutoShow: PromoTriggerConfig? = null

    @SerializedName("velvoDor")
    private var velvoDor: PromoTriggerConfig? = null

    @SerializedName("blackFridayOffers")
    private var blackFridayOffers: PromoTriggerConfig? = null

    @SerializedName("firstEvent")
    private var firstEvent: PromoTriggerConfig? = null

    @SerializedName("gardenerFaster")
    private var gardenerFaster: PromoTriggerConfig? = null

    @SerializedName("sweetWeekendingr")
    private var sweetWeekending: PromoTriggerConfig? = null

    @SerializedName("qualaVan")
    private var qualaVan: PromoTriggerConfig? = null

    @SerializedName("dailyBonus")
    private var dailyBonus: PromoTriggerConfig? = null

    /**
     * The key is all lower case. A payload that spells it "noAdsShow" leaves this field null,
     * because Gson uses only the annotated name.
     */
    @SerializedName("noadsshow")
    private var noAdsShow: PromoTriggerConfig? = null

    /**
     * The same exact-case rule applies: only the key noadssub fills this field.
     */
    @SerializedName("noadssub")
    private var noAdsSub: PromoTriggerConfig? = null

    @SerializedName("subscriptionTrial")
    private var subscriptionTrial: PromoTriggerConfig? = null

    @SerializedName("beldaVex")
    private var beldaVex: PromoTriggerConfig? = null

    /**
     * Each getter returns the stored reference as it is, with no copy and no default. A null
     * result means the payload had no usable value under that key.
     */
    fun getRateIt(): PromoTriggerConfig? = rateIt

    fun getFixedPieces(): PromoTriggerConfig? = fixedPieces

    fun getSubscription(): PromoTriggerConfig? = subscription

    fun getStartedOffer(): PromoTriggerConfig? = startedOffer

    fun getContentAdvert(): PromoTriggerConfig? = contentAdvert

    fun getBelvaDor(): PromoTriggerConfig? = belvaDor

    fun getDailyPuzzles(): PromoTriggerConfig? = dailyPuzzles

    fun getAfterplayReward(): PromoTriggerConfig? = afterplayReward

    fun getCoinsRewardToBuyPack(): PromoTriggerConfig? = coinsRewardToBuyPack

    fun getMissions(): PromoTriggerConfig? = missions

    fun getMissionsAutoShow(): PromoTriggerConfig? = missionsAutoShow

    fun getAchievements(): PromoTriggerConfig? = achievements

    fun getRandomBox(): PromoTriggerConfig? = randomBox

    fun getRandomBoxAutoShow(): PromoTriggerConfig? = randomBoxAutoShow

    fun getLanviTec(): PromoTriggerConfig? = lanviTec

    fun getStaticLanviTecIcon(): PromoTriggerConfig? = staticLanviTecIcon

    fun getInterstitialAdvert(): PromoTriggerConfig? = interstitialAdvert

    fun getBannerAdvert(): PromoTriggerConfig? = bannerAdvert

    fun getMyPhoto(): PromoTriggerConfig? = myPhoto

    fun getMailBox(): PromoTriggerConfig? = mailBox

    fun getPuzzlesStore(): PromoTriggerConfig? = puzzlesStore

    fun getPuzzlesFeed(): PromoTriggerConfig? = puzzlesFeed

    fun getCheckpoints(): PromoTriggerConfig? = checkpoints

    /**
     * The getter name carries a Value suffix that the field lacks, so a search for
     * getInterstitialAdvertAfterGame will not find it.
     */
    fun getInterstitialAdvertAfterGameValue(): PromoTriggerConfig? = interstitialAdvertAfterGame

    /**
     * The getter name adds a Setting suffix and returns BehaviourSpec, not PromoTriggerConfig,
     * matching the field's declared type.
     */
    fun getCooldownAdvertGameSetting(): BehaviourSpec? = cooldownAdvertGame

    fun getPiggyBank(): PromoTriggerConfig? = piggyBank

    /**
     * This getter returns RemoteSettings. Callers cannot treat it like the PromoTriggerConfig
     * getters around it.
     */
    fun getRewardAdvertCheckpoint(): RemoteSettings? = rewardAdvertCheckpoint

    fun getCharitySubscriptionAutoShow(): PromoTriggerConfig? = charitySubscriptionAutoShow

    fun getLeagues(): PromoTriggerConfig? = leagues

    fun getAllAdverts(): PromoTriggerConfig? = allAdverts

    fun getEmailSubscription(): PromoTriggerConfig? = emailSubscription

    fun getInviteFriendsMenu(): PromoTriggerConfig? = inviteFriendsMenu

    fun getInviteFriendsPopupAutoShow(): PromoTriggerConfig? = inviteFriendsPopupAutoShow

    fun getVelvoDor(): PromoTriggerConfig? = velvoDor

    fun getFirstEvent(): PromoTriggerConfig? = firstEvent

    fun getGardenerFaster(): PromoTriggerConfig? = gardenerFaster

    fun getSweetWeekending(): PromoTriggerConfig? = sweetWeekending

    fun getQualaVan(): PromoTriggerConfig? = qualaVan

    fun getDailyBonus(): PromoTriggerConfig? = dailyBonus

    fun getNoAdsShow(): PromoTriggerConfig? = noAdsShow

    fun getNoAdsSub(): PromoTriggerConfig? = noAdsSub

    fun getSubscriptionTrial(): PromoTriggerConfig? = subscriptionTrial

    fun getBeldaVex(): PromoTriggerConfig? = beldaVex

    /**
     * Returns true only when every one of the 46 fields matches its counterpart. Each pair is
     * compared with the field type's own equals, so what counts as equal for a block is decided by
     * that type.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: comparing an object with itself returns at once without visiting any
        // field.
        if (this === other) return true
        // This rejects both null and any other type. The smart cast then lets the code read
        // other's private fields, which Kotlin allows because private is scoped to the class.
        if (other !is StartConditionsConfig) return false

        // In Kotlin, != on nullable values is null-safe. Two nulls count as equal, while null
        // against a set value is unequal. Example: one config parsed from {"rateIt":{}} and one
        // from {} differ here, so equals returns false before it checks fixedPieces. The checks
        // stop at the first mismatch.
        if (rateIt != other.rateIt) return false
        if (fixedPieces != other.fixedPieces) return false
        if (subscription != other.subscription) return false
        if (startedOffer != other.startedOffer) return false
        if (contentAdvert != other.contentAdvert) return false
        if (belvaDor != other.belvaDor) return false
        if (dailyPuzzles != other.dailyPuzzles) return false
        if (afterplayReward != other.afterplayReward) return false
        if (inplayReward != other.inplayReward) return false
        if (coinsRewardToBuyPack != other.coinsRewardToBuyPack) return false
        if (missions != other.missions) return false
        if (missionsAutoShow != other.missionsAutoShow) return false
        if (achievements != other.achievements) return false
        if (randomBox != other.randomBox) return false
        if (randomBoxAutoShow != other.randomBoxAutoShow) return false
        if (lanviTec != other.lanviTec) return false
        if (renraLor != other.renraLor) return false
        if (staticLanviTecIcon != other.staticLanviTecIcon) return false
        if (interstitialAdvert != other.interstitialAdvert) return false
        if (bannerAdvert != other.bannerAdvert) return false
        if (myPhoto != other.myPhoto) return false
        if (mailBox != other.mailBox) return false
        if (puzzlesStore != other.puzzlesStore) return false
        if (puzzlesFeed != other.puzzlesFeed) return false
        if (checkpoints != other.checkpoints) return false
        if (interstitialAdvertAfterGame != other.interstitialAdvertAfterGame) return false
        if (cooldownAdvertGame != other.cooldownAdvertGame) return false
        if (piggyBank != other.piggyBank) return false
        if (rewardAdvertCheckpoint != other.rewardAdvertCheckpoint) return false
        if (charitySubscriptionAutoShow != other.charitySubscriptionAutoShow) return false
        if (leagues != other.leagues) return false
        if (allAdverts != other.allAdverts) return false
        if (emailSubscription != other.emailSubscription) return false
        if (inviteFriendsMenu != other.inviteFriendsMenu) return false
        if (inviteFriendsPopupAutoShow != other.inviteFriendsPopupAutoShow) return false
        if (velvoDor != other.velvoDor) return false
        if (blackFridayOffers != other.blackFridayOffers) return false
        if (firstEvent != other.firstEvent) return false
        if (gardenerFaster != other.gardenerFaster) return false
        if (sweetWeekending != other.sweetWeekending) return false
        if (qualaVan != other.qualaVan) return false
        if (dailyBonus != other.dailyBonus) return false
        if (noAdsShow != other.noAdsShow) return false
        if (noAdsSub != other.noAdsSub) return false
        if (subscriptionTrial != other.subscriptionTrial) return false
        if (beldaVex != other.beldaVex) return false

        // This is reached only after all 46 pairs have matched, including pairs where both fields
        // are null.
        return true
    }

    /**
     * Covers the same 46 fields as equals, so equal configs hash alike. A null field adds 0, each
     * step multiplies by 31, and Int overflow wraps silently. An all-null config hashes to 0. If
     * only beldaVex is set, with hash 7, the result is 7. If only subscriptionTrial is set, with
     * hash 7, it is 7 * 31 = 217, because it sits one step earlier. Reordering these lines changes
     * every hash, though not equality.
     */
    override fun hashCode(): Int {
        // The seed is rateIt's own hash rather than a fixed constant. rateIt is then multiplied by
        // 31 once for each of the 45 later fields.
        var result = rateIt?.hashCode() ?: 0
        result = 31 * result + (fixedPieces?.hashCode() ?: 0)
        result = 31 * result + (subscription?.hashCode() ?: 0)
        result = 31 * result + (startedOffer?.hashCode() ?: 0)
        result = 31 * result + (contentAdvert?.hashCode() ?: 0)
        result = 31 * result + (belvaDor?.hashCode() ?: 0)
        result = 31 * result + (dailyPuzzles?.hashCode() ?: 0)
        result = 31 * result + (afterplayReward?.hashCode() ?: 0)
        result = 31 * result + (inplayReward?.hashCode() ?: 0)
        result = 31 * result + (coinsRewardToBuyPack?.hashCode() ?: 0)
        result = 31 * result + (missions?.hashCode() ?: 0)
        result = 31 * result + (missionsAutoShow?.hashCode() ?: 0)
        result = 31 * result + (achievements?.hashCode() ?: 0)
        result = 31 * result + (randomBox?.hashCode() ?: 0)
        result = 31 * result + (randomBoxAutoShow?.hashCode() ?: 0)
        result = 31 * result + (lanviTec?.hashCode() ?: 0)
        result = 31 * result + (renraLor?.hashCode() ?: 0)
        result = 31 * result + (staticLanviTecIcon?.hashCode() ?: 0)
        result = 31 * result + (interstitialAdvert?.hashCode() ?: 0)
        result = 31 * result + (bannerAdvert?.hashCode() ?: 0)
        result = 31 * result + (myPhoto?.hashCode() ?: 0)
        result = 31 * result + (mailBox?.hashCode() ?: 0)
        result = 31 * result + (puzzlesStore?.hashCode() ?: 0)
        result = 31 * result + (puzzlesFeed?.hashCode() ?: 0)
        result = 31 * result + (checkpoints?.hashCode() ?: 0)
        result = 31 * result + (interstitialAdvertAfterGame?.hashCode() ?: 0)
        result = 31 * result + (cooldownAdvertGame?.hashCode() ?: 0)
        result = 31 * result + (piggyBank?.hashCode() ?: 0)
        result = 31 * result + (rewardAdvertCheckpoint?.hashCode() ?: 0)
        result = 31 * result + (charitySubscriptionAutoShow?.hashCode() ?: 0)
        result = 31 * result + (leagues?.hashCode() ?: 0)
        result = 31 * result + (allAdverts?.hashCode() ?: 0)
        result = 31 * result + (emailSubscription?.hashCode() ?: 0)
        result = 31 * result + (inviteFriendsMenu?.hashCode() ?: 0)
        result = 31 * result + (inviteFriendsPopupAutoShow?.hashCode() ?: 0)
        result = 31 * result + (velvoDor?.hashCode() ?: 0)
        result = 31 * result + (blackFridayOffers?.hashCode() ?: 0)
        result = 31 * result + (firstEvent?.hashCode() ?: 0)
        result = 31 * result + (gardenerFaster?.hashCode() ?: 0)
        result = 31 * result + (sweetWeekending?.hashCode() ?: 0)
        result = 31 * result + (qualaVan?.hashCode() ?: 0)
        result = 31 * result + (dailyBonus?.hashCode() ?: 0)
        result = 31 * result + (noAdsShow?.hashCode() ?: 0)
        result = 31 * result + (noAdsSub?.hashCode() ?: 0)
        result = 31 * result + (subscriptionTrial?.hashCode() ?: 0)
        result = 31 * result + (beldaVex?.hashCode() ?: 0)

        // The result can be negative after wrapping, so callers that derive an index from it must
        // handle negative values.
        return result
    }

    /**
     * The labels printed here are not always the JSON keys. For example, startedOffer prints as
     * braneDor, piggyBank as moneybox, leagues as tournament, mailBox as gameNotifications
     * and puzzlesStore as shop. Log output therefore cannot be searched by payload key or parsed
     * back through Gson.
     */
    override fun toString(): String {
        // Fields appear in declaration order, the same order equals and hashCode use. A null field
        // prints as the text null, and a set field prints through its own type's toString. An
        // empty payload therefore produces all 46 labels, each followed by =null.
        return "StartConditionsConfig(" +
                "rateIt=$rateIt, " +
                "fixedPieces=$fixedPieces, " +
                "subscription=$subscription, " +
                "braneDor=$startedOffer, " +
                "contentAdvert=$contentAdvert, " +
                "belvaDor=$belvaDor, " +
                "dailyPuzzles=$dailyPuzzles, " +
                "afterPlayReward=$afterplayReward, " +
                "inPlayReward=$inplayReward, " +
                "coinsRewardToBuyPack=$coinsRewardToBuyPack, " +
                "missions=$missions, " +
                "missionsAutoShow=$missionsAutoShow, " +
                "achievements=$achievements, " +
                "randomBox=$randomBox, " +
                "randomBoxAutoShow=$randomBoxAutoShow, " +
                "lanviTec=$lanviTec, " +
                "renraLor=$renraLor, " +
                "staticLanviTecIcon=$staticLanviTecIcon, " +
                "interstitial=$interstitialAdvert, " +
                "banner=$bannerAdvert, " +
                "userPhoto=$myPhoto, " +
                "gameNotifications=$mailBox, " +
                "shop=$puzzlesStore, " +
                "feed=$puzzlesFeed, " +
                "checkpoints=$checkpoints, " +
                "interstitialAdvertAfterGame=$interstitialAdvertAfterGame, " +
                "cooldownAdvertGame=$cooldownAdvertGame, " +
                "moneybox=$piggyBank, " +
                "rewardCheckpoint=$rewardAdvertCheckpoint, " +
                "charitySubscriptionAutoShow=$charitySubscriptionAutoShow, " +
                "tournament=$leagues, " +
                "allAdverts=$allAdverts, " +
                "emailSubscription=$emailSubscription, " +
                "inviteFriendsMenu=$inviteFriendsMenu, " +
                "inviteFriendsPopupAutoShow=$inviteFriendsPopupAutoShow, " +
                "velvoDor=$velvoDor, " +
                "blackFridayOffers=$blackFridayOffers, " +
                "firstEvent=$firstEvent, " +
                "gardenerFaster=$gardenerFaster, " +
                "sweetWeekending=$sweetWeekending, " +
                "qualaVan=$qualaVan, " +
                "dailyBonus=$dailyBonus, " +
                "noAdsShow=$noAdsShow, " +
                "noAdsSub=$noAdsSub, " +
                "subscriptionTrial=$subscriptionTrial, " +
                "beldaVex=$beldaVex" +
                ")"
    }

}
