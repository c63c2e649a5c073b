/*
 * Labels an object as name@identity-hash, the hash in lowercase hex zero-padded to seven digits.
 */
package com.jaldavo.sdk.internal

object ObjectLabels {

    @JvmStatic
    fun describe(obj: Any, name: String?): String {
        var nameSpec = name
        val className = if (nameSpec == null) {
            // An anonymous class has no simple name, so its full binary name is used.
            if (obj::class.java.isAnonymousClass) {
                obj::class.java.name
            } else {
                obj::class.java.simpleName
            }
        } else {
            nameSpec
        }

        val hash = String.format("%07x", System.identityHashCode(obj))
        return "$className@$hash"
    }
}
