package com.jaldavo.sdk.internal

object IoPropertyReader {

    /**
     * @param name short name of the property, `io.ktor.utils.io.` is prepended to it to obtain the full name.
     * @param default value returned when the property is missing, not readable or not an integer.
     * @return value of the property by its [name] or [default] if not found.
     */
    @JvmStatic
    fun getIntProperty(name: String, default: Int): Int {
        // The read may throw SecurityException when property access is denied; that is treated
        // like a missing property.
        val value = try {
            System.getProperty("io.ktor.utils.io.$name")
        } catch (e: SecurityException) {
            null
        }
        // A value that is not an integer, for example "abc", also gives [default].
        return value?.toIntOrNull() ?: default
    }

}
