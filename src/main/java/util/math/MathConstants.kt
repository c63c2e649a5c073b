/*
 * Precomputed once at class load: ln 2, the gap between 1.0 and the next double, that gap's square
 * and fourth roots, and the roots' reciprocals.
 */
package util.math

/** Internal math constants.  */
internal object MathConstants {
    @JvmField
    val LN2 = Math.log(2.0)

    @JvmField
    val EPSILON = Math.ulp(1.0)
    @JvmField
    val SQRT_EPSILON = Math.sqrt(EPSILON)
    @JvmField
    val FOURTH_ROOT_EPSILON = Math.sqrt(SQRT_EPSILON)
    @JvmField
    val INV_SQRT_EPSILON = 1 / SQRT_EPSILON
    @JvmField
    val INV_FOURTH_ROOT_EPSILON = 1 / FOURTH_ROOT_EPSILON
}
