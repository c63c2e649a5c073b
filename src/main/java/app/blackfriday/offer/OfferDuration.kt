/*
 * Two offer lengths; Java serialization stores enum constants by name, so renaming one breaks
 * reading values written earlier.
 */
package app.blackfriday.offer

enum class OfferDuration {
    THREE_MONTH,
    ONE_YEAR
}
