/*
 * Wraps an ingredient id as a single-field payload value.
 */
package app.recipeevent.model

data class IngredientPayload(val id: String)
