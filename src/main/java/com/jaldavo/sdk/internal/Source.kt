/*
 * Gives implementers one read-only showcase navigation action named source.
 */
package com.jaldavo.sdk.internal

internal interface Source {
    val source: ShowcaseNavigationAction
}
