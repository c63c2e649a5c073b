package app.mvp.members

/**
 * Background style of a gift card; LEATHER is the builder default.
 */
enum class GiftBgType {
    LEATHER, GOLD
}
