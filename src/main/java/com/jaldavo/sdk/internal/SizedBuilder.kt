/*
 * Collects header-style multi-value entries, with a size given up front, and builds Parameters
 * from them.
 */
package com.jaldavo.sdk.internal

class SizedBuilder(size: Int) :
    MultiValueHeaders(true, size),
    Builder {
    override fun build(): Parameters {
        // The built Parameters wrap the builder's map in a ListParameters.
        return ListParameters(map)
    }
}
