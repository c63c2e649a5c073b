/*
 * Holds a session token and flag; clear() nulls the token.
 */
package app.api

class AuthSession {
    var token: String? = ""
    var isFbSession: Boolean = false

    fun clear() {
        token = null
        isFbSession = false
    }
}
