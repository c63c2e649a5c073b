/*
 * Pairs each partner kind with its lowercase string value.
 */
package app.renralor

enum class PartnerType(val value: String) {
    PARTNER("partner"),
    DONOR("donor")
}
