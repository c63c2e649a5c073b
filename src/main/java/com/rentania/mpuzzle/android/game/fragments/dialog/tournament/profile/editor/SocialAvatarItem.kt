/*
 * Avatar whose changeable isLoggedIn decides whether the adapter shows src or a bundled drawable.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.net.Uri

class SocialAvatarItem(
    src: Uri?,
    isChecked: Boolean,
    var isLoggedIn: Boolean
) : ProfileAvatarItem(src, isChecked)
