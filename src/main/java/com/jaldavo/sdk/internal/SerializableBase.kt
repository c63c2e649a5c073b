/*
 * Sealed Serializable root, so its direct subclasses form a closed set known at compile time.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

sealed class SerializableBase : Serializable
