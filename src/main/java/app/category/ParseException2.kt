/*
 * Declares a message-less Throwable type for parse errors, holding no state.
 */
package app.category

class ParseException2 : Throwable()
