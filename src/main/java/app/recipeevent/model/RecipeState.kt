/*
 * Recipe progress stages, from empty through in progress to ready for completion.
 */
package app.recipeevent.model

enum class RecipeState {
    EMPTY,
    IN_PROGRESS,
    READY_FOR_COMPLETE
}
