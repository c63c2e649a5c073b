/*
 * Recipe event error carrying a numeric errorCode alongside its message.
 */
package com.rentania.mpuzzle.android.recipeevent

class RecipeEventApiException(message: String, val errorCode: Int) : RecipeEventException(message)
