/*
 * The operations the presenter uses to drive the name dialog.
 */
package app.ui.tournament2

interface TournamentProfileNameView {
    fun init(name: String)
    fun exit()
    fun setConfirmEnabled(enabled: Boolean)
    fun isConfirmEnabled(): Boolean
}
