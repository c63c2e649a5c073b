/*
 * Exposes the fixed directory name for event skins through a companion getter.
 */
package com.rentania.mpuzzle.android.collectevent.core

class CollectEventSkinPaths {

    companion object {
        private const val eventSkinDir = "event_skins"
        val EVENT_SKIN_DIR: String
            get() = eventSkinDir
    }
}
