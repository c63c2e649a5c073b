package app.welcome

/**
 * Implemented by the application. The welcome screen casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface WelcomeComponentProvider {
    fun createWelcomeComponent(module: WelcomeComponentArgs): WelcomeComponent
}
