/*
 * Callbacks for profile updates, where null is allowed, and for login-state changes.
 */
package app.auth

interface AuthListener {

    fun profileChanged(profile : PlayerProfile?)

    fun loginStateChanged(isLogged : Boolean)
}
