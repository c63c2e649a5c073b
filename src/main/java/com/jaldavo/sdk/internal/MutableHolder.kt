/*
 * Single mutable slot holding any value, including null, shared by reference.
 */
package com.jaldavo.sdk.internal

internal class MutableHolder(var value: Any?)
