/*
 * Empty sealed class: never constructed directly, only through subclasses in its package.
 */
package com.jaldavo.sdk.internal

internal sealed class NonInstantiableHolder
