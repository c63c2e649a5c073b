/*
 * Base exception for recipe event errors; it is open so other exceptions can extend it.
 */
package com.rentania.mpuzzle.android.recipeevent

open class RecipeEventException(message: String) : Exception(message)
