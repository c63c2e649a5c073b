package com.jaldavo.sdk.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

inline fun <T> CoroutineScope2.asyncJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope2.() -> T
): JobHandle<T> = CoroutineLauncher.async(this, context, start, block)

inline fun CoroutineScope2.launchJob(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    noinline block: suspend CoroutineScope2.() -> Unit
): Job2 = CoroutineLauncher.launch(this, context, start, block)

inline fun <T> runBlockingScope(
    context: CoroutineContext = EmptyCoroutineContext,
    noinline block: suspend CoroutineScope2.() -> T
): T = BlockingCoroutineLauncher.runBlocking(context, block)

suspend inline fun <T> withScope(
    context: CoroutineContext,
    noinline block: suspend CoroutineScope2.() -> T
): T = CoroutineLauncher.withScope(context, block)
