package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File

/** Returns the file [fileName] in the `datastore` folder of the app's files directory. */
internal fun Context.getDataStoreFile(fileName: String) =
    File(applicationContext.filesDir, "datastore/$fileName")
