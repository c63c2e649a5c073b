package io.oblatec.internal.ui

import androidx.lifecycle.LiveData

/**
 * Returns a cached [LiveData] that only emits values of the source [LiveData] that differ
 * from its current value.
 */
fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> = LiveDataCache.getOrCreate(source = this)
