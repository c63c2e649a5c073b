/*
 * Subclasses WeakReference with no added members, keeping the referent type non-null and
 * out-variant.
 */
package com.jaldavo.sdk.internal

import java.lang.ref.WeakReference

internal class WeakValueReference<out T : Any>(
    referent: T
) : WeakReference<T>(referent)
