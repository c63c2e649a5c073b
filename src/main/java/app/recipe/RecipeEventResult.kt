/*
 * Open, empty base type that the failure and purchase results extend.
 */
package app.recipe

open class RecipeEventResult
