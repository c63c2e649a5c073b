/*
 * Pairs a string identifier with the Android view that displays one card.
 */
package app.ingredient.transition

import android.view.View

data class Card(
    val id: String,
    val view: View
)
