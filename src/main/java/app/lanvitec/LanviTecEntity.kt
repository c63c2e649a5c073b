package app.lanvitec

/**
 * A stored static cross-promotion project (table cross_promo_static_projects), keyed by appId.
 */
class LanviTecEntity(
    val appId: String,
    val bundleId: String,
    val priority: Int,
    val link: String,
    val banner: String,
    val isShown: Boolean,
    val isActive: Boolean,
) {
    companion object {
        const val TABLE_NAME = "cross_promo_static_projects"
    }
}
