/*
 * Receives text messages about recipe event activity so they can be logged.
 */
package com.rentania.mpuzzle.android.recipeevent

interface RecipeEventLogger {
    fun log(message: String)
}
