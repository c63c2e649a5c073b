/*
 * An avatar list entry with an id, a mutable lock flag and a navigation action.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

class LockableAvatarItem(
    val avatarId: Int,
    src: Uri?,
    isChecked: Boolean,
    var isLocked: Boolean,
    val navigationAction: AvatarNavigationAction
) : AvatarListItem(src, isChecked)
