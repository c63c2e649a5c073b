/*
 * Exposes one shared success Result wrapping the coroutine suspension marker, plus an invokeWith
 * extension.
 */
@file:JvmName("ResultPipeline")

package com.jaldavo.sdk.internal

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Result holding the coroutine suspension marker
private val pendingResult: Result<Any> = Result.success(COROUTINE_SUSPENDED)

fun pendingResult(): Result<Any> = pendingResult

fun <T, R> pw0<T, R>.invokeWith(value: T): R = sw0<T, R>(this.a(), value).b()
