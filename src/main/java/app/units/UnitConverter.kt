/*
 * Converts size values between dp and sp units in both directions.
 */
package app.units

interface UnitConverter {
    fun convertDpToSp(dp: Float): Float
    fun convertSpToDp(sp: Float): Float
}
