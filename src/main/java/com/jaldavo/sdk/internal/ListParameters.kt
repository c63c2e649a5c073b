/*
 * Parameters built on a multi-valued string map, printed together with all their entries.
 */
package com.jaldavo.sdk.internal

class ListParameters constructor(
    values: Map<String, List<String>>,
) : StringValuesBase(true, values), Builder {
    override fun toString(): String {
        return "Parameters ${entries()}"
    }
}
