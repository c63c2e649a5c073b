/*
 * Declares a store of instances keyed by typed AttributeKey values.
 */
package com.jaldavo.sdk.internal

interface InstanceStore {
    /**
     * Builds on find: a null result makes error throw IllegalStateException naming the key.
     */
    operator fun <T : Any> get(key: AttributeKey<T>): T = find(key) ?: error("No instance for key $key")
    operator fun <T : Any> set(key: AttributeKey<T>, value: T)
    fun <T : Any> remove(key: AttributeKey<T>)
    fun has(key: AttributeKey<*>): Boolean
    fun keys(): List<AttributeKey<*>>
    fun <T : Any> getOrCreate(key: AttributeKey<T>, block: () -> T): T
    fun <T : Any> find(key: AttributeKey<T>): T?
}
