package com.jaldavo.sdk.internal

import java.io.File

/**
 * Callback invoked after loading league icons.
 */
internal interface IconLoadCallback {
    /**
     * Called when icons are ready.
     */
    fun onIconsReady(firstLeagueIcon: File, secondLeagueIcon: File)

    /**
     * Called when the process is complete.
     */
    fun onDone()
}
