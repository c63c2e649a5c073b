/*
 * Sealed base for the end-screen variants; each one carries its message text.
 */
package recipeevent.end

sealed class Presentation(val message: String)
