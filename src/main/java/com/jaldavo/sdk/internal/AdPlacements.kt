/*
 * Declares a fixed set of named slots that implementers fill and callers read by property. Nearly
 * every slot is typed ScheduleConditions; the exceptions are noted on their own lines.
 */
package com.jaldavo.sdk.internal

interface AdPlacements {
    val interstitial: ScheduleConditions
    val banner: ScheduleConditions
    val popup: ScheduleConditions
    val sheet: ScheduleConditions
    val tab: ScheduleConditions
    val badge: ScheduleConditions
    val toast: ScheduleConditions
    val alert: ScheduleConditions
    val chat: ScheduleConditions
    val map: ScheduleConditions
    /**
     * Unlike the neighbouring slots, route carries a CooldownRule rather than ScheduleConditions.
     */
    val route: CooldownRule
    val cart: ScheduleConditions
    val checkout: ScheduleConditions
    val edit: ScheduleConditions
    val detail: ScheduleConditions
    val feed: ScheduleConditions
    val inbox: ScheduleConditions
    val verify: ScheduleConditions
    val reset: ScheduleConditions
    val signup: ScheduleConditions
    val login: ScheduleConditions
    val share: ScheduleConditions
    /**
     * This is the only nullable slot, so callers must handle a missing value here.
     */
    val optional: ScheduleConditions?
    val help: ScheduleConditions
    val settingsSlot: ScheduleConditions
    val profile: ScheduleConditions
    val search: ScheduleConditions
    val home: ScheduleConditions
    val list: ScheduleConditions
    val card: ScheduleConditions
    val dialog: ScheduleConditions
    val menu: ScheduleConditions
    val top: ScheduleConditions
    val bottom: ScheduleConditions
    val video: ScheduleConditions
    val promo: ScheduleConditions
    /**
     * theme holds a RewardAdPromptConfig instead of scheduling conditions.
     */
    val theme: RewardAdPromptConfig
    val offer: ScheduleConditions
    val exit: ScheduleConditions
    val splash: ScheduleConditions
    val appOpen: ScheduleConditions
    val native: ScheduleConditions
    val rewarded: ScheduleConditions
}
