package com.rentania.mpuzzle.android.boosts.data.repository

import com.jaldavo.sdk.internal.BoostsStore
import com.jaldavo.sdk.internal.lP3

abstract class BoostsDB: lP3() {
    /**
     * Each concrete subclass supplies the boosts store; callers read it from here.
     */
    abstract fun getBoostsStore(): BoostsStore
}
