/*
 * The private constructor means this SubtypeBase subtype cannot be created from outside the class.
 */
package com.jaldavo.sdk.internal

class NonInstantiableSubtype private constructor() : SubtypeBase()
