/*
 * A shared ConstantBoolean holding false, exposed to Java through a static getter.
 */
package com.jaldavo.sdk.internal

internal object EmptyHolder33 {
    @JvmStatic
    val EMPTY: com.jaldavo.sdk.internal.ConstantBoolean =
        com.jaldavo.sdk.internal.ConstantBoolean(false)
}
