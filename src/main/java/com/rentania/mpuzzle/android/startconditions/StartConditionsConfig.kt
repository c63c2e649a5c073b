/*
 * Lists the condition object that gates each feature, one read-only property per feature. Most are
 * typed as the base StartCondition, but three use subclasses so that their extra fields are
 * reachable, and two may be null.
 */
package com.rentania.mpuzzle.android.startconditions

interface StartConditionsConfig {
    val belvaDor: StartCondition
    val userPhoto: StartCondition
    val banner: StartCondition
    val renraLor: StartCondition
    val dailyPuzzles: StartCondition
    val fixedPieces: StartCondition
    val staticLanviTecIcon: StartCondition
    val shop: StartCondition
    val gameNotifications: StartCondition
    val velvoDor: StartCondition
    val inPlayReward: StartCondition
    val moneybox: StartCondition
    val emailSubscription: StartCondition
    val tournament: StartCondition
    val noAdsShow: StartCondition
    val noAdsSub: StartCondition
    val randomBox: StartCondition
    val dravaVo: StartCondition
    val gardenerFaster: StartCondition
    val inviteFriendsMenu: StartCondition
    val sweetWeekending: StartCondition
    val subscription: StartCondition
    val charitySubscriptionAutoShow: StartCondition
    val rateIt: StartCondition
    val qualaVan: StartCondition
    val feed: StartCondition
    val allAdverts: StartCondition
    /**
     * This property is nullable, so readers must handle a missing audio advert condition before
     * reading showOnlyNonPayers.
     */
    val audioAdvert: AudioAdvertCondition?
    val subscriptionTrial: StartCondition
    val checkpoints: StartCondition
    val afterPlayReward: StartCondition

    val braneDor: StartCondition
    val randomBoxAutoShow: StartCondition
    val inviteFriendsPopupAutoShow: StartCondition
    val lanviTec: StartCondition
    val dailyBonus: StartCondition
    /**
     * Typed as RewardAdCheckpointCondition so that rewardAdvertCheckpoint exposes its checkpoint
     * interval and showOnlyNonPayers without a cast.
     */
    val rewardAdvertCheckpoint: RewardAdCheckpointCondition
    val interstitial: StartCondition
    val cooldownAdvertGame: CooldownCondition
    val interstitialAdvertAfterGame: StartCondition
    val firstEvent: StartCondition
    val achievements: StartCondition
    val missions: StartCondition
    val contentAdvert: StartCondition
    val missionsAutoShow: StartCondition
    /**
     * The other nullable entry, and unlike audioAdvert it is a plain StartCondition, so only the
     * shared thresholds are available when it is present.
     */
    val beldaVex: StartCondition?
    val blackFridayOffers: StartCondition
}
