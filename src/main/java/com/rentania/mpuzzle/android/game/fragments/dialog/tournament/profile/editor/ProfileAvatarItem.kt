/*
 * Base for avatar grid entries holding a nullable image and a mutable checked flag.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.net.Uri

sealed class ProfileAvatarItem(var src: Uri?, var isChecked: Boolean)
