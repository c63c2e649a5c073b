/*
 * Java-serialization form that writes two longs, most significant first. When read back, it
 * replaces itself through readResolve with the result of TimeUnit2.fromLongs.
 */
package com.jaldavo.sdk.internal

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

internal class SerializedUuid(
    private var mostSignificantBits: Long = 0,
    private var leastSignificantBits: Long = 0
) : Externalizable {

  override fun readExternal(input: ObjectInput) {
    mostSignificantBits = input.readLong()
    leastSignificantBits = input.readLong()
  }

  override fun writeExternal(output: ObjectOutput) {
    output.writeLong(mostSignificantBits)
    output.writeLong(leastSignificantBits)
  }

  /**
   * Java serialization calls this after readExternal, and the returned object takes this one's
   * place in the deserialized graph.
   */
  private fun readResolve(): Any {
    return TimeUnit2.fromLongs(mostSignificantBits, leastSignificantBits)
  }

  companion object {
    private const val serialVersionUID = 0.toLong()
  }
}
