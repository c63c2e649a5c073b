/*
 * Internal open subclass of InternalBaseParent that adds no members of its own.
 */
package com.jaldavo.sdk.internal

internal open class InternalBase : InternalBaseParent() {
}
