/*
 * Two-value enum that tags a CoinInsert, where SMALL has ordinal 0 and BIG has ordinal 1.
 */
package app.mvp.inject

enum class Size2(){SMALL ,BIG}
