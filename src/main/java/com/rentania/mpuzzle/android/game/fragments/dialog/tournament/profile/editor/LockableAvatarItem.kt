/*
 * Avatar with an id, a changeable lock flag and a navigation action; src and checked state go to
 * the base item.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.net.Uri

class LockableAvatarItem(
    val avatarId: Int,
    src: Uri?,
    isChecked: Boolean,
    var isLocked: Boolean,
    val navigationAction: NavigationAction
) : ProfileAvatarItem(src, isChecked)
