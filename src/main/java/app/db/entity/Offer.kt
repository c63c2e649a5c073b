/*
 * Immutable offer with position, description, artwork, availability time, product code and a
 * VIP-only flag.
 */
package app.db.entity

class Offer(
        val id: Long,
        val position: Int,
        val description: String,
        val icon: String,
        val image: String,
        val availableDate: Long,
        val productCode: String,
        val isVipOnly: Boolean,
) {
    companion object
}
