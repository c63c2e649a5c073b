/*
 * Base for items with a title, description, action type and clickable flag, each supplying a link.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.missions.ActionType

sealed class ActionItem(open val title:String, open val description: String, open val action :ActionType, open var isClickable:Boolean) {
    abstract fun getLink(): Uri
}
