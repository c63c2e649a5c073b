/*
 * Keeps the app's settings and one-time flags in a single Preferences DataStore file named
 * "AppDataStore", tied to the given Context. Each getter reads one snapshot with data.first() and
 * turns a missing key into a fixed default (false, 0, an empty set, true for first login) or into
 * null. Each setter runs one edit transaction that writes its keys atomically. Nullable strings
 * are saved as "" and turned back into null on read with nullIfEmpty. All key names sit in the
 * companion object, except first-login keys, which are built for each LoginNetwork.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import api.LoginNetwork

/** [DataStore] implementation for [AppDataStore]. */
class AppDataStoreImpl(
    private val context: Context,
) : AppDataStore {

    /**
     * Every key below lives in this one file. The corruption handler is given to the store for the
     * case where the file on disk can't be parsed.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "AppDataStore",
        corruptionHandler = DataStoreCorruptionHandler.create("AppDataStore"),
    )

    /**
     * Writes the same key that isPiecesRotationEnabled reads and invertPiecesRotation flips, but
     * it is not part of the AppDataStore interface.
     */
    suspend fun setPiecesRotation(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isPiecesRotationEnabledKey] = value
        }
    }

    /**
     * Stores the whole set and replaces any earlier set; nothing is merged.
     */
    override suspend fun savePlatforms(platforms: Set<String>) {
        context.dataStore.edit { preferences ->
            preferences[platformsKey] = platforms
        }
    }

    override suspend fun saveLoginMethods(loginMethods: Set<String>) {
        context.dataStore.edit { preferences ->
            preferences[loginMethodsKey] = loginMethods
        }
    }

    override suspend fun getLoginMethods(): Set<String> {
        val preferences = context.dataStore.data.first()
        // orEmpty yields an empty set when no methods were ever saved.
        return preferences[loginMethodsKey].orEmpty()
    }

    override suspend fun getUsedBackgrounds(): Set<String> {
        val preferences = context.dataStore.data.first()
        return preferences[usedBackgroundsKey].orEmpty()
    }

    override suspend fun getBackgroundsShowAmount(): Int {
        val preferences = context.dataStore.data.first()
        // Returns 0 both when the key is missing and when 0 was stored, so callers can't tell the
        // two apart.
        return preferences[backgroundsShowAmountKey] ?: 0
    }

    override suspend fun getMotivationIndex(): Int {
        val preferences = context.dataStore.data.first()
        return preferences[motivationIndexKey] ?: 0
    }

    override suspend fun getPreinstalledBackIndex(): Int? {
        val preferences = context.dataStore.data.first()
        // Unlike the Int getters above, a missing key stays null here, so "never set" is different
        // from index 0.
        return preferences[preinstalledBackIndexKey]
    }

    override suspend fun getOldUserId(): String? {
        val preferences = context.dataStore.data.first()
        return preferences[oldUserIdKey]
    }

    override suspend fun getInstallVersion(): String? {
        val preferences = context.dataStore.data.first()
        return preferences[installVersionKey]
    }

    override suspend fun isGameTutorialCircleComplete(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isGameTutorialCircleCompleteKey] ?: false
    }

    override suspend fun setGameTutorialCircleComplete(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isGameTutorialCircleCompleteKey] = value
        }
    }

    override suspend fun isPiecesRotationMovedToMenuTutorialComplete(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isPiecesRotationMovedToMenuTutorialEnabledKey] ?: false
    }

    override suspend fun setPiecesRotationMovedToMenuTutorialComplete(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isPiecesRotationMovedToMenuTutorialEnabledKey] = value
        }
    }

    override suspend fun isPiecesRotationEnabled(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isPiecesRotationEnabledKey] ?: false
    }

    /**
     * The read and the write happen in one edit transaction, so concurrent calls each flip the
     * value in turn.
     */
    override suspend fun invertPiecesRotation() {
        context.dataStore.edit { preferences ->
            preferences[isPiecesRotationEnabledKey] = !(preferences[isPiecesRotationEnabledKey] ?: false)
        }
    }

    override suspend fun isFirstLogin(network: LoginNetwork): Boolean {
        val preferences = context.dataStore.data.first()
        // A missing key reads as true, so every network counts as a first login until
        // setFirstLogin has been called for it.
        return preferences[network.firstLoginKey()] ?: true
    }

    override suspend fun setFirstLogin(network: LoginNetwork) {
        // Only false is ever written, so once a network is marked, nothing here turns it back to
        // true.
        context.dataStore.edit { preferences ->
            preferences[network.firstLoginKey()] = false
        }
    }

    override suspend fun isCircleFlow(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isCircleFlowKey] ?: false
    }

    override suspend fun setCircleFlow(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isCircleFlowKey] = value
        }
    }

    override suspend fun isPayer(): Boolean {
        val preferences = context.dataStore.data.first()
        return preferences[isPayerKey] ?: false
    }

    override suspend fun setPayer(isPayer: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isPayerKey] = isPayer
        }
    }

    override suspend fun getMainScreenFlowName(): String? {
        val preferences = context.dataStore.data.first()
        // An empty stored string comes back as null, which undoes the "" that
        // setMainScreenFlowName writes for null.
        return preferences[mainScreenFlowNameKey]?.nullIfEmpty()
    }

    override suspend fun setMainScreenFlowName(flowName: String?) {
        // Preferences can't hold null, so null is saved as "". Saving "" on purpose also reads
        // back as null.
        context.dataStore.edit { preferences ->
            preferences[mainScreenFlowNameKey] = flowName ?: ""
        }
    }

    override suspend fun getAlternativeStartFlowSinglePuzzleVariant(): String? {
        val preferences = context.dataStore.data.first()
        // Unlike the two sibling getters, this one is not passed through nullIfEmpty, because the
        // setter always writes a non-null variant.
        return preferences[alternativeStartFlowSinglePuzzleVariantKey]
    }

    override suspend fun getAlternativeStartFlowSinglePuzzleFlowName(): String? {
        val preferences = context.dataStore.data.first()
        return preferences[alternativeStartFlowSinglePuzzleFlowNameKey]?.nullIfEmpty()
    }

    override suspend fun getAlternativeStartFlowSinglePuzzleShopScreenName(): String? {
        val preferences = context.dataStore.data.first()
        return preferences[alternativeStartFlowSinglePuzzleShopScreenNameKey]?.nullIfEmpty()
    }

    override suspend fun setAlternativeStartFlowSinglePuzzle(
        variant: String,
        flowName: String?,
        shopScreenName: String?,
    ) {
        // All three keys are written in one transaction, so a reader never sees a variant from one
        // call mixed with names from another.
        context.dataStore.edit { preferences ->
            preferences[alternativeStartFlowSinglePuzzleVariantKey] = variant
            // For example, flowName = null is stored as "", and
            // getAlternativeStartFlowSinglePuzzleFlowName then returns null.
            preferences[alternativeStartFlowSinglePuzzleFlowNameKey] = flowName ?: ""
            preferences[alternativeStartFlowSinglePuzzleShopScreenNameKey] = shopScreenName ?: ""
        }
    }

    override suspend fun setUserIsOld(value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[isUserOldKey] = value
        }
    }

    override suspend fun setInstallVersion(installVersion: String) {
        context.dataStore.edit { preferences ->
            preferences[installVersionKey] = installVersion
        }
    }

    override suspend fun setOldUserId(value: String) {
        context.dataStore.edit { preferences ->
            preferences[oldUserIdKey] = value
        }
    }

    override suspend fun isUserOld(): Boolean? {
        val preferences = context.dataStore.data.first()
        // Returns null until setUserIsOld has run, which separates "unknown" from false.
        return preferences[isUserOldKey]
    }

    /**
     * Overwrites the count. Any increment has to be done by the caller as a get followed by a set,
     * and that pair is not atomic.
     */
    override suspend fun setBackgroundsShowAmount(value: Int) {
        context.dataStore.edit { preferences ->
            preferences[backgroundsShowAmountKey] = value
        }
    }

    override suspend fun setMotivationIndex(value: Int) {
        context.dataStore.edit { preferences ->
            preferences[motivationIndexKey] = value
        }
    }

    override suspend fun setUsedBackgrounds(value: Set<String>) {
        context.dataStore.edit { preferences ->
            preferences[usedBackgroundsKey] = value
        }
    }

    override suspend fun setPreinstalledBackIndex(value: Int) {
        context.dataStore.edit { preferences ->
            preferences[preinstalledBackIndexKey] = value
        }
    }

    /**
     * Builds one Boolean key per network from its key property; a network whose key is "x" uses
     * "is_first_login_x". Two networks with the same key share one flag.
     */
    private fun LoginNetwork.firstLoginKey() =
        booleanPreferencesKey("is_first_login_" + key)

    /**
     * The string names are the identifiers stored on disk. Renaming one leaves the old value
     * unreadable, and the getter falls back to its default.
     */
    companion object {
        private val platformsKey = stringSetPreferencesKey("platforms")
        private val loginMethodsKey = stringSetPreferencesKey("loginMethods")
        private val isGameTutorialCircleCompleteKey = booleanPreferencesKey("isGameTutorialCircleComplete")
        // The stored name says "Enabled", but only the tutorial-complete methods use this key, so
        // the string has to stay as it is to keep reading existing data.
        private val isPiecesRotationMovedToMenuTutorialEnabledKey =
            booleanPreferencesKey("isPiecesRotationMovedToMenuTutorialEnabled")
        // isPiecesRotationEnabled reads this key, and both setPiecesRotation and
        // invertPiecesRotation write it.
        private val isPiecesRotationEnabledKey = booleanPreferencesKey("isPiecesRotationEnabled")

        private val isCircleFlowKey = booleanPreferencesKey("isCircleFlow")
        private val isPayerKey = booleanPreferencesKey("isPayer")
        private val mainScreenFlowNameKey = stringPreferencesKey("mainScreenFlowName")
        // Written together with the two keys below only by setAlternativeStartFlowSinglePuzzle.
        private val alternativeStartFlowSinglePuzzleVariantKey =
            stringPreferencesKey("alternativeStartFlowSinglePuzzleVariant")
        private val alternativeStartFlowSinglePuzzleFlowNameKey =
            stringPreferencesKey("alternativeStartFlowSinglePuzzleFlowName")
        private val alternativeStartFlowSinglePuzzleShopScreenNameKey =
            stringPreferencesKey("alternativeStartFlowSinglePuzzleShopScreenName")

        // A Boolean key, read without a default so that an unset state shows as null.
        private val isUserOldKey = booleanPreferencesKey("isUserOld")
        private val installVersionKey = stringPreferencesKey("installVersion")
        private val oldUserIdKey = stringPreferencesKey("oldUserId")
        private val backgroundsShowAmountKey = intPreferencesKey("backgroundsShowAmount")
        private val motivationIndexKey = intPreferencesKey("motivationIndex")
        private val usedBackgroundsKey = stringSetPreferencesKey("usedBackgrounds")
        // Read without a default; see getPreinstalledBackIndex.
        private val preinstalledBackIndexKey = intPreferencesKey("preinstalledBackIndex")
    }
}
