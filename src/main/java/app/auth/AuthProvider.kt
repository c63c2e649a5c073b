package app.auth

/**
 * Interface that provides current user profile data
 */
interface AuthProvider {

    val isLogged : Boolean

    val profile : PlayerProfile?

    val token : String?

    fun addListener(listener : AuthListener)

    /**
     * Takes the same instance that was passed to addListener.
     */
    fun removeListener(listener : AuthListener)

    fun logIn()

    fun logOut()
}
