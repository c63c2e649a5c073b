/*
 * Callbacks the announcement presenter uses to fill and close its dialog.
 */
package app.tournament.announcement

import java.io.File

interface TournamentAnnouncementView {
    fun initImage(image: File)
    fun initJoin()
    fun initNext(coolDownTime: Long)
    fun exit()
}
