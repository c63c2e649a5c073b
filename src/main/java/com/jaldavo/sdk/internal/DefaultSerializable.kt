/*
 * A concrete SerializableBase that adds no state or behaviour of its own.
 */
package com.jaldavo.sdk.internal

internal class DefaultSerializable : SerializableBase()
