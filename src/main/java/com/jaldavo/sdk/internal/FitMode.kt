/*
 * Lists two fit choices, FILL and FIT, which carry no data.
 */
package com.jaldavo.sdk.internal

 enum class FitMode {
    FILL,
    FIT
}
