/*
 * Inline coroutine helpers that pass their arguments unchanged to CoroutineLauncher or
 * BlockingCoroutineLauncher, with an empty context and CoroutineStart.DEFAULT as defaults.
 */
package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * The block is marked noinline because an inline function can pass a lambda on to another call as
 * a value only when it is marked so.
 */
inline fun <T> CoroutineScope.asyncJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope.() -> T
): JobHandle<T> = CoroutineLauncher.async(this, context, start, block)

inline fun CoroutineScope.launchJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope.() -> Unit
): Job = CoroutineLauncher.launch(this, context, start, block)

/**
 * Takes no receiver scope, and the blocking launcher hands back the block's result directly.
 */
inline fun <T> runBlockingScope(
    context: CoroutineContext = EmptyCoroutineContext,
    noinline block: suspend CoroutineScope.() -> T
): T = BlockingCoroutineLauncher.runBlocking(context, block)

suspend inline fun <T> withScope(
    context: CoroutineContext,
    noinline block: suspend CoroutineScope.() -> T
): T = CoroutineLauncher.withScope(context, block)
