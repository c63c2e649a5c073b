/*
 * Interface with no members; DEFAULT is a shared empty implementation exposed as a Java field.
 */
package com.jaldavo.sdk.internal

interface Presets {


    companion object {
        @JvmField
        val DEFAULT = object : Presets {

        }
    }
}
