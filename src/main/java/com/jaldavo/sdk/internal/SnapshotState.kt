package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.MutableState

/**
 * Creates a new instance of the [SnapshotStateList].
 */
fun <T> createSnapshotList(): SnapshotStateList<T> {
    // Each call returns a new, empty list.
    return SnapshotStateList<T>()
}

/**
 * Creates a new instance of the [MutableState] with the given [value].
 *
 * @param policy A policy to control how changes to the state are handled.
 */
fun <T> createMutableState(
    value: T,
    policy: ValueComparator<T> = StateFactory.createLiveStateStore<T>(),
): MutableState<T> =
    androidx.compose.runtime.h.a(value, policy)

/**
 * Remembers a single state holder and sets its value to [value] on every composition.
 */
@Composable
fun <T> rememberUpdatedState(value: T): ValueProvider<T> = remember {
    // Created once per call site and kept across recompositions. apply then writes the latest
    // value on every composition.
    createMutableState(value)
}.apply { this.value = value }
