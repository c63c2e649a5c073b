/*
 * The two grids the editor switches between, only one shown at a time.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

enum class ProfileEditorTab {

    AVATARS,

    FRAMES
}
