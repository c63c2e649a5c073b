/*
 * Mutable holder of date fields that are set one by one and then turned into a GMTDate.
 */
package gmtdate

import io.ktor.util.date.Month

class GMTDateBuilder {
    var seconds: Int? = null
    var minutes: Int? = null
    var hours: Int? = null
    var dayOfMonth: Int? = null
    lateinit var month: Month
    var year: Int? = null

    /**
     * Throws if any field, including month, was never assigned.
     */
    fun build() = GMTDate(seconds!!, minutes!!, hours!!, dayOfMonth!!, month, year!!)

}
