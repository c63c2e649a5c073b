/*
 * Empty Serializable sealed root; its subclasses form a closed set and inherit Serializable.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal sealed class SealedBase2 : Serializable
