/*
 * Closed, serializable base of the events; its subclasses must share this package.
 */
package app.mvp.inject

import java.io.Serializable

sealed class Event : Serializable
