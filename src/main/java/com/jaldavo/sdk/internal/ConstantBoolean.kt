/*
 * Holds a fixed Boolean that is returned unchanged as value.
 */
package com.jaldavo.sdk.internal

private class ConstantBoolean(
    override val value: Boolean
) : ValueHolder5<Boolean>
