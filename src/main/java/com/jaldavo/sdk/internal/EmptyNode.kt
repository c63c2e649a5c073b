/*
 * Declares one shared object extending NonInstantiable, with no members of its own.
 */
package com.jaldavo.sdk.internal

internal object EmptyNode : NonInstantiable()
