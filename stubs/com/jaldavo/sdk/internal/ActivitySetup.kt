// Stand-in for the outside start hook that MainActivity calls first in onCreate, before its
// injection (ActivitySetup.instance.beforeCreate). Its library is not identified in the tree and no
// registry serves it; the stand-in does nothing.
package com.jaldavo.sdk.internal

import android.app.Activity

class ActivitySetup private constructor() {
    fun beforeCreate(activity: Activity) {}

    companion object {
        val instance = ActivitySetup()
    }
}
