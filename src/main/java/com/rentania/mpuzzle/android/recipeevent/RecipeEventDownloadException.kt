/*
 * Exception type for recipe event download failures, carrying only a message.
 */
package com.rentania.mpuzzle.android.recipeevent

class RecipeEventDownloadException(message: String): RecipeEventException(message)
