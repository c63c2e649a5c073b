package com.jaldavo.sdk.internal

import kotlin.reflect.KProperty

interface DataStoreDelegate2<T, V> {
    /**
     * A read-only delegate, usable as "val x by delegate" inside a T.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
