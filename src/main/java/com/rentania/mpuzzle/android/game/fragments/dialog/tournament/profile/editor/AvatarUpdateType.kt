/*
 * Kinds of change passed with an avatar item when the avatar grid refreshes it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

enum class AvatarUpdateType {

    CHECK,

    LOCK
}
