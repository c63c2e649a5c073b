/*
 * Lists the two subscription offer lengths: three months or one year.
 */
package talretix

enum class OfferDuration {

    THREE_MONTH,

    ONE_YEAR,
}
