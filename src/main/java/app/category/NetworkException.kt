/*
 * Declares a message-less Throwable type for network errors, holding no state.
 */
package app.category

class NetworkException : Throwable()
