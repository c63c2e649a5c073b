/*
 * Being sealed, it is abstract, so it cannot be constructed directly.
 */
package com.jaldavo.sdk.internal

sealed class NonInstantiable
