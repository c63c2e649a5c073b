package com.rentania.mpuzzle.android.cutouts

import timber.log.Timber

class DefaultCutoutsLogger : CutoutsLogger {
    override fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }
}
