/*
 * Lists three gradient kinds, each with a string key that fromKey uses for lookup and an integer
 * typeCode; the codes skip 2, so Bilinear maps to 3.
 */
package com.jaldavo.sdk.internal

enum class GradientType(override val key: String) : Keyed {
    Linear("linear"),
    Radial("radial"),
    Bilinear("bilinear");

    val typeCode: Int
        get() = when (this) {
            Linear -> 0
            Radial -> 1
            Bilinear -> 3
        }

    companion object {
        fun fromKey(key: String?): GradientType? = DensityUtils.findByKey(values(), key)
    }
}
