package com.evrito.feature.backgrounds.data.datasource

import com.jaldavo.sdk.internal.MissionEntityDao
import com.jaldavo.sdk.internal.lP3

abstract class BackgroundsDatabase : lP3() {

    /**
     * Abstract, so each concrete subclass decides which storage instance is returned.
     */
    abstract fun getStorage(): MissionEntityDao
}
