/*
 * Stores CodeHolder items, and only insert returns a Completable while the other operations are
 * plain calls.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable

internal interface EntityDao2 {
    fun insert(item: CodeHolder): Completable
    fun delete(item: CodeHolder)
    fun update(item: CodeHolder)
    fun getAll(): List<CodeHolder>
}
