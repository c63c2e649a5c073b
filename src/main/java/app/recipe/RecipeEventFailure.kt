/*
 * Result variant that wraps a Throwable as its only payload.
 */
package app.recipe

class RecipeEventFailure(
    val throwable: Throwable
): RecipeEventResult()
