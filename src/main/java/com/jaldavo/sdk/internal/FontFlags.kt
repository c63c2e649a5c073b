/*
 * Font attribute bit flags in an inline Int: bit 0 marks weight and bit 1 marks style.
 */
package com.jaldavo.sdk.internal

@JvmInline
value class FontFlags internal constructor(val value: Int) {

    fun hasWeight(): Boolean = (value and 1) != 0

    fun hasStyle(): Boolean = (value and 2) != 0

    /**
     * Only the exact values 0, 1, 2 and 0xFFFF get names, so a combination such as 3 prints
     * Invalid.
     */
    override fun toString(): String =
        when (this) {
            NONE -> "None"

            WEIGHT -> "Weight"

            STYLE -> "Style"

            ALL -> "All"

            else -> "Invalid"
        }

    companion object {
        private val NONE = FontFlags(0)
        private val WEIGHT = FontFlags(1 shl 0)

        private val STYLE = FontFlags(1 shl 1)

        /**
         * ALL sets the low 16 bits, so hasWeight and hasStyle both return true.
         */
        val ALL = FontFlags(0xFFFF)
    }
}
