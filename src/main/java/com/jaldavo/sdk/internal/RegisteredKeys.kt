/*
 * Keeps a set of string keys, which remove adds to and contains checks, plus a flag that clear
 * sets and isEmpty returns.
 */
package com.jaldavo.sdk.internal

class RegisteredKeys : FlagStorage {

    private val keys: MutableSet<String> = mutableSetOf()
    private var closed: Boolean = false

    override fun contains(key: String): Boolean = keys.contains(key)

    override fun clear() {
        closed = true
    }

    override fun isEmpty(): Boolean = closed

    override fun remove(key: String) {
        keys.add(key)
    }
}
