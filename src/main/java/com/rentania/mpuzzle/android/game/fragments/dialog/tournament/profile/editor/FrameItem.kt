/*
 * Frame entry whose fields are fixed except isLocked; data-class equality compares all five.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.net.Uri

data class FrameItem(
    val frameId: Int,
    val src: Uri?,
    val isChecked: Boolean,
    var isLocked: Boolean,
    val navigationAction: NavigationAction
)
