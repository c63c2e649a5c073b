package com.jaldavo.sdk.internal

import android.os.PowerManager
import java.util.WeakHashMap

/**
 * Holds wake locks with string values in a WeakHashMap, so an entry can drop out once its lock is
 * no longer strongly referenced elsewhere.
 */
internal object WakeLockRegistry {
    val wakeLocks = WeakHashMap<PowerManager.WakeLock, String>()
}
