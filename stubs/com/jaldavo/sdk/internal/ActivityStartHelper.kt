// Stand-in for the outside start hook that MainActivity calls last in onCreate
// (ActivityStartHelper.afterCreate). Its library is not identified in the tree and no registry
// serves it; the stand-in does nothing.
package com.jaldavo.sdk.internal

import android.app.Activity

object ActivityStartHelper {
    fun afterCreate(activity: Activity) {}
}
