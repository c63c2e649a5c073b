/*
 * Attribute set that holds a value for exactly one key, stored in a state object that starts as
 * null.
 */
package com.jaldavo.sdk.internal

internal class KeyValueHolder(private val key: AttributeKey2<*>) : AttributeSet2() {
   private val state = createMutableStateWithDefaults(null)

   private fun readValue(): Any? = state.value

   private fun writeValue(value: Any?) {
      state.value = value
   }

   /**
    * Keys are compared by identity, so a different instance of an equal key is not matched.
    */
   override fun hasKey(key: AttributeKey2<*>): Boolean = key === this.key

   @Suppress("UNCHECKED_CAST")
   override fun <T> getValue(key: AttributeKey2<T>): T? {
      // Any other key fails through Preconditions3.throwIllegalState before the value is read.
      if (key !== this.key) {
         Preconditions3.throwIllegalState("Check failed.")
      }
      // The cast is unchecked, so it depends on set having stored a T under this key.
      return readValue() as T?
   }

   fun <T> set(key: AttributeKey2<T>, value: T) {
      if (key !== this.key) {
         Preconditions3.throwIllegalState("Check failed.")
      }
      writeValue(value)
   }
}
