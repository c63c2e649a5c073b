/*
 * Reads and writes one "uid_shared" string in the "APP_PREFS" preferences, which are reached
 * through the content resolver. It does this both in this app's own provider and in the providers
 * of other apps signed with the same certificate. MultiProvider.updateProviderData is shared
 * state: checkOtherProviders and saveToLocalProvider set an authority on it before building
 * MultiPreferences, and checkOtherProviders sets this app's authority back when done.
 * cleanLocalProvider and checkLocalProvider set no authority, so they act on whichever one was set
 * last.
 */
package com.evrito.deviceid.provider

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Process
import com.evrito.deviceid.Logger
import com.evrito.deviceid.SharedData
import com.evrito.deviceid.logging.MessageType

class MultiProviderHelper(val context: Context) {

    /**
     * Removes every entry in APP_PREFS at the current authority, which is this app's own after a
     * call to either checkOtherProviders or saveToLocalProvider.
     */
    fun cleanLocalProvider() {
        val preferences = MultiPreferences("APP_PREFS", context.contentResolver)
        preferences.clearPreferences()
    }

    /**
     * Only logs what it reads; nothing is returned or stored.
     */
    fun checkLocalProvider() {
        val preferences = MultiPreferences("APP_PREFS", context.contentResolver)
        val localData = SharedData(null).apply {
            UID_shared = preferences.getString("uid_shared", null)
        }
        Logger.logMessage("Read values from provider:$localData", MessageType.I)
    }

    /**
     * Returns a new SharedData even when no provider matches; no provider read touches UID_shared
     * in that case.
     */
    fun checkOtherProviders(): SharedData? {
        val currentProviderAuthority = context.applicationContext.packageName + ".MultiProvider"
        // A package manager that knows no provider may answer null: no provider to read then.
        val providersByFilter = context.packageManager.queryContentProviders(
            null, Process.myUid(),
            0
        ).orEmpty()
        val providers = arrayListOf<ProviderInfo>()

        for (info in providersByFilter) {
            // A provider is read only if its authority contains ".MultiProvider", it is not this
            // app's own, and its package passes the signature check.
            if (info.authority.contains(".MultiProvider") && info.authority != currentProviderAuthority &&
                isSignedLikeThisApp(info.packageName)
            ) {
                providers += info
            }
        }

        val tempResult = SharedData(null)

        Logger.logMessage("Providers size: ${providers.size}", MessageType.I)
        // Each read overwrites UID_shared, so the last provider wins: with providers A then B,
        // UID_shared ends with B's value while addUidSource records both. A provider whose read
        // throws is logged and skipped, leaving the value from the provider before it.
        for (info: ProviderInfo in providers) {
            Logger.logMessage("Provider name: ${info.authority}", MessageType.I)
            // Point the preferences at the other app's provider before reading.
            MultiProvider.updateProviderData(info.authority)

            try {
                val preferences = MultiPreferences("APP_PREFS", context.contentResolver)
                val uidShared = preferences.getString("uid_shared", null)
                tempResult.UID_shared = uidShared
                tempResult.addUidSource(info.packageName, uidShared)

                Logger.logMessage("Provider read values:$tempResult from ${info.packageName}", MessageType.I)
            } catch (e: Exception) {
                Logger.logMessage(
                    String.format("Failed to setup preferences for: %s | %s", info.packageName, e.message),
                    MessageType.W
                )
            }
        }

        // Switch back to this app's own provider.
        MultiProvider.updateProviderData(currentProviderAuthority)
        return tempResult
    }

    /**
     * True only for SIGNATURE_MATCH; a null package name, or any other result from the package
     * manager, gives false.
     */
    private fun isSignedLikeThisApp(packageName: String?): Boolean {
        if (packageName == null) return false
        return context.packageManager.checkSignatures(context.packageName, packageName) ==
            PackageManager.SIGNATURE_MATCH
    }

    /**
     * Clears all of APP_PREFS before the write, so any other key stored there in this app's
     * provider is lost.
     */
    fun saveToLocalProvider(sharedData: SharedData) {
        val currentProviderAuthority = context.applicationContext.packageName + ".MultiProvider"
        MultiProvider.updateProviderData(currentProviderAuthority)

        val preferences = MultiPreferences("APP_PREFS", context.contentResolver)
        preferences.clearPreferences()
        preferences.setString("uid_shared", sharedData.UID_shared)
        Logger.logMessage("Write new values to provider:$sharedData", MessageType.I)
    }

}
