/*
 * Immutable delivery record linking a product code to its state, URL, hash and completion flag.
 */
package app.puzzle.model

import java.io.Serializable

class Delivery(
    val id: Long,
    val productCode: String,
    val state: DeliveryState,
    val updatedAt: Long,
    val url: String,
    val hash: String,
    val isCompleted: Boolean,
) : Serializable
