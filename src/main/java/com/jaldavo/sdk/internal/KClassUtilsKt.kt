/*
 * Gives the qualified name of a KClass, or null when the receiver is null or has no qualified
 * name, such as an anonymous or local class.
 */
package com.jaldavo.sdk.internal

import kotlin.reflect.KClass

val KClass<*>?.canonicalName: String?
    get() {
        return this?.qualifiedName
    }
