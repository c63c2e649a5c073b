/*
 * Declares a message-less Throwable type for authentication errors, holding no state.
 */
package app.category

class AuthException : Throwable()
