/*
 * A WeakReference whose type bound excludes nullable referent types.
 */
package com.jaldavo.sdk.internal

import java.lang.ref.WeakReference

internal class TypedWeakReference<T : Any>(referent: T) : WeakReference<T>(referent)
