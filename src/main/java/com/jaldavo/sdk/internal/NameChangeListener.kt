/*
 * Declares one callback that receives the new name on rename.
 */
package com.jaldavo.sdk.internal

interface NameChangeListener {
    fun rename(newName: String)
}
