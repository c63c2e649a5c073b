/*
 * Builds the data-store file for a name by appending the preferences_pb extension.
 */
package com.jaldavo.sdk.internal

import android.content.Context

import java.io.File

fun Context.preferencesDataStoreFile(name: String): File =
    this.dataStoreFile("$name.preferences_pb")
