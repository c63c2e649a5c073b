/*
 * Passes each log to DebugTree with a prefixed tag: "Ads" becomes "Mopub ->> Ads", and null
 * becomes "Mopub ->> null".
 */
package com.evrito.mopub.sdk.logger

import timber.log.Timber

open class TimberConsoleTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        super.log(priority, "Mopub ->> $tag", message, t)
    }
}
