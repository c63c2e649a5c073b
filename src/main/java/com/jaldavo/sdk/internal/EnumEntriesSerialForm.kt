/*
 * A serialized form of enum entries that keeps only the enum's class. On deserialization,
 * readResolve rebuilds the entries from that class's constants.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal class EnumEntriesSerialForm<E : Enum<E>>(entries: Array<E>) : Serializable {


    private val enumClass: Class<E> = entries::class.java.getComponentType()!! as Class<E>

    private fun readResolve(): Any {
        return enumEntriesOf(enumClass.enumConstants)
    }
    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
