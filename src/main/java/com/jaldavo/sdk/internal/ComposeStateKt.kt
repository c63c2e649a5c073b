/*
 * Thin top-level wrappers that forward Compose state, flow, derived-state and produce-state
 * creation to support objects, adding no logic of their own; the overloads and type parameters are
 * all that is defined here.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.CoroutineContext
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Composer

// Composer, change flags and default-argument masks are passed through to the delegates unchanged.

fun <T : R, R> Flow<out T>.rememberStateFromFlow(
        initialValue: R,
        context: CoroutineContext?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
): State<R> = FlowStateSupport.collectState(this, initialValue, context, composer, changed, defaults)

/**
 * Takes no initial value, unlike the Flow variant above, and yields state typed by the StateFlow's
 * own element type.
 */
fun <T> StateFlow<out T>.rememberStateFromFlowWithContext(
        context: CoroutineContext?,
        composer: Composer?,
        changed: Int,
        defaults: Int,
): State<T> = FlowStateSupport.collectStateFlow(this, context, composer, changed, defaults)

/**
 * Forwards to DerivedStateSupport.observers on every call.
 */
fun sendDispatcherChannel(): Channel<DispatcherChannel> = DerivedStateSupport.observers()

/**
 * The comparator decides when a recomputed value counts as changed; see the comparator factories
 * below.
 */
fun <T> rememberDerivedState2(
    policy: ValueComparator<T>,
    calculation: () -> T,
): State<T> = DerivedStateSupport.derivedStateWithComparator(policy, calculation)

/**
 * Same as rememberDerivedState2 without a comparator argument.
 */
fun <T> rememberComputedState2(
    calculation: () -> T,
): State<T> = DerivedStateSupport.derivedState(calculation)

/**
 * Returns a snapshot list rather than a single-value state.
 */
fun <T> getValueState(): SnapshotStateList<T> = MutableStateSupport.stateList()

fun <T> getValueState2(value: T, policy: ValueComparator<T>): MutableState<T> =
    MutableStateSupport.mutableState(value, policy)

// Variant of getValueState2 taking the mask of omitted arguments; the delegate fills them in.
fun getValueState2WithDefaults(value: Any?, policy: ValueComparator<*>?, mask: Int, marker: Any?): MutableState<*> =
    MutableStateSupport.mutableStateWithDefaults(value, policy, mask, marker)

/**
 * Comparator factories to pass as the policy argument of rememberDerivedState2 and getValueState2.
 */
fun <T> neverEqualComparator(): ValueComparator<T> = ValueComparators.neverEqual()

fun <T> referentialComparator(): ValueComparator<T> = ValueComparators.referential()

fun <T> structuralComparator(): ValueComparator<T> = ValueComparators.structural()

/**
 * Overload for any number of keys; the key array goes to produceWithKeys as one argument.
 */
fun <T> producedState2(
        initialValue: T,
        vararg keys: Any?,
        producer: suspend ProduceStateScope<T>.() -> Unit,
        composer: Composer?,
        changed: Int,
): State<T> = ProduceStateSupport.produceWithKeys(initialValue, keys, producer, composer, changed)

/**
 * Keyless overload, forwarded to produce.
 */
fun <T> producedState2(
        initialValue: T,
        producer: suspend ProduceStateScope<T>.() -> Unit,
        composer: Composer?,
        changed: Int,
): State<T> = ProduceStateSupport.produce(initialValue, producer, composer, changed)

/**
 * Two-key overload, forwarded to produceWithTwoKeys instead of the vararg path.
 */
fun <T> producedState2(
        initialValue: T,
        key1: Any?,
        key2: Any?,
        producer: suspend ProduceStateScope<T>.() -> Unit,
        composer: Composer?,
        changed: Int,
): State<T> = ProduceStateSupport.produceWithTwoKeys(initialValue, key1, key2, producer, composer, changed)

/**
 * Forwards the latest value with the composer and change flags to
 * MutableStateSupport.updatedState.
 */
fun <T> rememberUpdatedState(
        newValue: T,
        composer: Composer?,
        changed: Int,
): State<T> = MutableStateSupport.updatedState(newValue, composer, changed)

/**
 * Turns a value-producing lambda into a Flow via FlowStateSupport.producerFlow.
 */
fun <T> (() -> T).flowFromProducer(): Flow<T> = FlowStateSupport.producerFlow(this)
