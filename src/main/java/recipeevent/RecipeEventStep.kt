/*
 * The two steps the recipe event state can be in: loading or showing.
 */
package recipeevent

enum class RecipeEventStep {
    LOAD, SHOW
}
