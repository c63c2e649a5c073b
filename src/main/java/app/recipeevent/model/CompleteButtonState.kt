/*
 * Serializable pair of flags for a complete button: visible and highlighted.
 */
package app.recipeevent.model

import java.io.Serializable

data class CompleteButtonState(val isVisible: Boolean, val isHighlighted: Boolean): Serializable
