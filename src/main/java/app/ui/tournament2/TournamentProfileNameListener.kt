/*
 * A callback that receives the name the user confirmed in the profile name dialog.
 */
package app.ui.tournament2

interface TournamentProfileNameListener {
    fun onNameChange(newName: String)
}
