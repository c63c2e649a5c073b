/*
 * Declares a source for a set of strings, read through getNames.
 */
package com.jaldavo.sdk.internal

interface NameSetProvider {

    fun getNames(): Set<String>
}
