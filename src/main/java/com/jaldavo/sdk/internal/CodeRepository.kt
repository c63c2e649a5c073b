package com.jaldavo.sdk.internal

interface CodeRepository {

  fun add(code: String)

  fun findByCode(code: String): U60

  /**
   * Suspending counterpart of add. Call it from a coroutine.
   */
  suspend fun addCodeSuspending(code: String)

  fun removeCode(code: String)

  fun getAll(): List<String>
}
