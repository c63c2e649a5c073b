/*
 * Immutable picture record where availableDate and name may be null; as a data class, its equality
 * compares every field.
 */
package app.puzzle.model

import java.io.Serializable

data class Picture(
    val id: Long,
    val position: Int,
    val description: String,
    val icon: String,
    val image: String,
    val availableDate: Long?,
    val isVipOnly: Boolean,
    val productCode: String,
    val name: String?,
) : Serializable
