/*
 * Declares storage of string codes: add, remove, list all, look up as a Completable, and a
 * suspending add.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable

interface CodeRepository {

  fun add(code: String)

  fun findByCode(code: String): Completable

  suspend fun addCodeSuspending(code: String)

  fun removeCode(code: String)

  fun getAll(): List<String>
}
