/*
 * Keeps the app's small settings in one Preferences DataStore named AppDataStore: per-network
 * login flags, platform and login-method sets, tutorial and rotation flags, background usage, the
 * flow name and audio-ad pacing data. Every getter takes the first snapshot of the store's data
 * flow and reads one key, falling back to a default or to null when the key is absent. Every write
 * goes through an edit transaction. The key names in the companion object are the strings stored
 * on disk. The audio-ad day limit pairs a count with the day it was counted on, so the reader and
 * the incrementer must compute the same day number.
 */
package com.rentania.mpuzzle.android.constansts

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.rentania.utils.orZero
import api.LoginNetwork
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first

/**
 * Every member suspends on DataStore I/O. Reads and writes are independent calls, so a value read
 * earlier may be stale by the time a later write runs, except where the read happens inside the
 * same edit block.
 */
class AppDataStoreImpl(val context: Context) : AsyncSettings {

    /**
     * Declared as a member extension, so the delegate is bound to this instance and resolved
     * through its context. The corruption handler comes from PreferencesHandlerProvider and
     * receives the same store name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "AppDataStore",
        corruptionHandler = PreferencesHandlerProvider.getHandler("AppDataStore"),
    )

    // Per-network flag, stored under its own key
    private fun firstLoginKey(network: LoginNetwork): Preferences.Key<Boolean> =
        booleanPreferencesKey("is_first_login_${network.code}")

    /**
     * Only an explicitly stored false counts as "not first". A network that has never been marked
     * reads as true until setFirstLogin runs for it, and marking one network leaves every other
     * network's key untouched.
     */
    override suspend fun isFirstLogin(network: LoginNetwork): Boolean {
        return context.dataStore.data.first()[firstLoginKey(network)] != false
    }

    override suspend fun setFirstLogin(network: LoginNetwork) {
        context.dataStore.edit { settings ->
            settings[firstLoginKey(network)] = false
        }
    }

    override suspend fun getPlatforms(): Set<String> {
        // An absent key and a saved empty set both come back as an empty set, so callers cannot
        // tell "never saved" from "saved empty".
        return context.dataStore.data.first()[platformsKey] ?: emptySet()
    }

    override suspend fun savePlatforms(platforms: Set<String>) {
        // Replaces the whole stored set rather than merging into it.
        context.dataStore.edit { settings ->
            settings[platformsKey] = platforms
        }
    }

    override suspend fun getLoginMethods(): Set<String> {
        return context.dataStore.data.first()[loginMethodsKey] ?: emptySet()
    }

    override suspend fun saveLoginMethods(loginMethods: Set<String>) {
        context.dataStore.edit { settings ->
            settings[loginMethodsKey] = loginMethods
        }
    }

    override suspend fun isCircleFlow(): Boolean {
        // Comparing with true makes an absent key read as false. The other Boolean getters below
        // that use == true follow the same rule.
        return context.dataStore.data.first()[circleFlowKey] == true
    }

    override suspend fun setCircleFlow(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[circleFlowKey] = value
        }
    }

    override suspend fun isPayer(): Boolean {
        return context.dataStore.data.first()[payerKey] == true
    }

    override suspend fun setPayer(isPayer: Boolean) {
        context.dataStore.edit { settings ->
            settings[payerKey] = isPayer
        }
    }

    override suspend fun getInstallVersion(): String? {
        // Null until setInstallVersion has been called at least once.
        return context.dataStore.data.first()[installVersionKey]
    }

    override suspend fun setInstallVersion(installVersion: String) {
        context.dataStore.edit { settings ->
            settings[installVersionKey] = installVersion
        }
    }

    override suspend fun isGameTutorialCircleComplete(): Boolean {
        return context.dataStore.data.first()[gameTutorialCircleCompleteKey] == true
    }

    override suspend fun setGameTutorialCircleComplete(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[gameTutorialCircleCompleteKey] = value
        }
    }

    override suspend fun isPiecesRotationMovedToMenuTutorialComplete(): Boolean {
        return context.dataStore.data.first()[piecesRotationMovedToMenuTutorialKey] == true
    }

    override suspend fun setPiecesRotationMovedToMenuTutorialComplete(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[piecesRotationMovedToMenuTutorialKey] = value
        }
    }

    override suspend fun isPiecesRotationEnabled(): Boolean {
        return context.dataStore.data.first()[piecesRotationEnabledKey] == true
    }

    override suspend fun setPiecesRotation(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[piecesRotationEnabledKey] = value
        }
    }

    /**
     * The current value is read and its negation is written in one edit, so concurrent calls each
     * flip it in turn. A missing key reads as false, so the first inversion enables rotation.
     */
    override suspend fun invertPiecesRotation() {
        context.dataStore.edit { settings ->
            settings[piecesRotationEnabledKey] = settings[piecesRotationEnabledKey] != true
        }
    }

    override suspend fun getUsedBackgrounds(): Set<String> {
        return context.dataStore.data.first()[usedBackgroundsKey] ?: emptySet()
    }

    override suspend fun setUsedBackgrounds(value: Set<String>) {
        // Overwrites the full set. To add one background, a caller must read the set, add to it,
        // and save the result.
        context.dataStore.edit { settings ->
            settings[usedBackgroundsKey] = value
        }
    }

    override suspend fun getBackgroundsShowAmount(): Int {
        // Absent reads as 0, the same as a stored 0.
        return context.dataStore.data.first()[backgroundsShowAmountKey] ?: 0
    }

    override suspend fun setBackgroundsShowAmount(value: Int) {
        context.dataStore.edit { settings ->
            settings[backgroundsShowAmountKey] = value
        }
    }

    override suspend fun getMotivationIndex(): Int {
        return context.dataStore.data.first()[motivationIndexKey] ?: 0
    }

    override suspend fun setMotivationIndex(value: Int) {
        context.dataStore.edit { settings ->
            settings[motivationIndexKey] = value
        }
    }

    override suspend fun getPreinstalledBackIndex(): Int? {
        // Unlike the Int getters above, this returns null when nothing was stored, so index 0
        // stays distinguishable from "never set".
        return context.dataStore.data.first()[preinstalledBackIndexKey]
    }

    override suspend fun setPreinstalledBackIndex(value: Int) {
        context.dataStore.edit { settings ->
            settings[preinstalledBackIndexKey] = value
        }
    }

    override suspend fun setUserIsOld(value: Boolean) {
        context.dataStore.edit { settings ->
            settings[userIsOldKey] = value
        }
    }

    override suspend fun isUserOld(): Boolean? {
        // Three states: null means never recorded, otherwise the stored flag.
        return context.dataStore.data.first()[userIsOldKey]
    }

    override suspend fun getOldUserId(): String? {
        return context.dataStore.data.first()[oldUserIdKey]
    }

    override suspend fun setOldUserId(value: String) {
        context.dataStore.edit { settings ->
            settings[oldUserIdKey] = value
        }
    }

    override suspend fun readFlow(): String? {
        return context.dataStore.data.first()[flowNameKey]
    }

    // A null name removes the key, so readFlow answers null again.
    override suspend fun saveFlowName(flowName: String?) {
        context.dataStore.edit { settings ->
            if (flowName == null) settings.remove(flowNameKey) else settings[flowNameKey] = flowName
        }
    }

    override suspend fun getLastTimeAudioAdShowed(): Long {
        // Milliseconds since the epoch as stamped by setLastTimeAudioAdShowed, passed through
        // orZero when the key is absent.
        return context.dataStore.data.first()[lastTimeAudioAdShowedKey].orZero()
    }

    override suspend fun setLastTimeAudioAdShowed() {
        // The caller supplies no time. The current wall-clock milliseconds are stamped at the
        // moment of the edit.
        context.dataStore.edit { settings ->
            settings[lastTimeAudioAdShowedKey] = System.currentTimeMillis()
        }
    }

    // Function to get the current day since epoch
    private fun getCurrentDay(): Long {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // Epoch milliseconds do not depend on time zone, so day boundaries fall at UTC midnight,
        // not local midnight. For example, 172,800,000 ms gives day 2, and any instant on that UTC
        // day gives the same value.
        return TimeUnit.MILLISECONDS.toDays(currentTimeMillis)
    }

    /**
     * Today's count: a count stored on another day, or a missing one, reads as 0 (the next
     * increment starts it again at 1).
     */
    override suspend fun getAudioAdShowCount(): Int =
        context.dataStore.data.first().let { if (it[audioAdDayLimitDateKey] == getCurrentDay()) it[audioAdDayLimitCountKey].orZero() else 0 }

    // Function to increment the ad show count
    override suspend fun incrementAudioAdShowCount() {
        context.dataStore.edit { settings ->
            val storedDay = settings[audioAdDayLimitDateKey]
            // The day is computed inside the edit, so the comparison and the write see the same
            // stored snapshot. For example, with a stored day of 19000 and a count of 2, a call on
            // day 19000 writes 3, while a call on day 19001 writes count 1 and day 19001.
            val currentDay = getCurrentDay()

            if (storedDay == null || storedDay != currentDay) {
                // Reset count for the new day
                settings[audioAdDayLimitCountKey] = 1
                settings[audioAdDayLimitDateKey] = currentDay
            } else {
                // Increment if it's the same day
                val count = settings[audioAdDayLimitCountKey].orZero() + 1
                settings[audioAdDayLimitCountKey] = count
            }
        }
    }

    override suspend fun getLastPuzzlePiecesCountAudioAdShowed(): Int {
        // Absent reads through orZero.
        return context.dataStore.data.first()[lastPuzzlePiecesCountAudioAdShowedKey].orZero()
    }

    override suspend fun setLastPuzzlePiecesCountAudioAdShowed(count: Int) {
        context.dataStore.edit { settings ->
            settings[lastPuzzlePiecesCountAudioAdShowedKey] = count
        }
    }

    override suspend fun getAudioAdShowedAfterCheck(): Boolean {
        return context.dataStore.data.first()[audioAdWasShowedAfterCheckKey] == true
    }

    override suspend fun toggleAudioAdShowedAfterCheck() {
        // The current flag is read from a snapshot before the edit, so the write stores the
        // negation of that earlier read. A missing key reads as false, so the first toggle stores
        // true.
        val current = context.dataStore.data.first()[audioAdWasShowedAfterCheckKey] == true
        context.dataStore.edit { settings ->
            settings[audioAdWasShowedAfterCheckKey] = !current
        }
    }

    /*Keys*/
    companion object {
        /**
         * The string names are the on-disk identity of each value. Renaming a string leaves the
         * old value stored and unread, and getters fall back to their defaults.
         */
        internal val platformsKey = stringSetPreferencesKey("platforms")
        internal val loginMethodsKey = stringSetPreferencesKey("loginMethods")
        internal val circleFlowKey = booleanPreferencesKey("isCircleFlow")
        internal val payerKey = booleanPreferencesKey("isPayer")
        internal val installVersionKey = stringPreferencesKey("installVersion")
        internal val gameTutorialCircleCompleteKey =
            booleanPreferencesKey("isGameTutorialCircleComplete")
        internal val piecesRotationMovedToMenuTutorialKey =
            booleanPreferencesKey("isPiecesRotationMovedToMenuTutorialEnabled")
        internal val piecesRotationEnabledKey = booleanPreferencesKey("isPiecesRotationEnabled")
        internal val usedBackgroundsKey = stringSetPreferencesKey("usedBackgrounds")
        internal val backgroundsShowAmountKey = intPreferencesKey("backgroundsShowAmount")
        internal val motivationIndexKey = intPreferencesKey("motivationIndex")
        internal val preinstalledBackIndexKey = intPreferencesKey("preinstalledBackIndex")
        internal val userIsOldKey = booleanPreferencesKey("isUserOld")
        internal val oldUserIdKey = stringPreferencesKey("oldUserId")
        internal val flowNameKey = stringPreferencesKey("flowName")
        internal val lastTimeAudioAdShowedKey = longPreferencesKey("lastTimeAudioAdShowed")
        /**
         * These two keys are private and are only ever changed together, in
         * incrementAudioAdShowCount. getAudioAdShowCount trusts the count only when the stored
         * date matches today.
         */
        private val audioAdDayLimitCountKey = intPreferencesKey("audioAdDayLimitCount")
        private val audioAdDayLimitDateKey = longPreferencesKey("audioAdDayLimitDate")
        internal val lastPuzzlePiecesCountAudioAdShowedKey =
            intPreferencesKey("audioAdLastPazzleConnectedPiecesCount")
        internal val audioAdWasShowedAfterCheckKey =
            booleanPreferencesKey("audioAdWasShowedAfterCheck")
    }
}
