/*
 * Declares shared constants: a provider name and the shared-UID preference key.
 */
@file:JvmName("MultiPreferencesKt")

package com.evrito.deviceid.provider

const val PREFS_PROVIDER = "APP_PREFS"
const val UID_SHARED_KEY = "uid_shared"
