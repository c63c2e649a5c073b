/*
 * Profile screen contract: open the profile editor, or show error or info.
 */
package leaderboard2

interface ProfileView {
    fun showProfileEditor()
    fun showError()
    fun showInfo()
}
