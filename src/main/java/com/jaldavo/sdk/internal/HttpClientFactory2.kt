/*
 * Applies block to a fresh CI1 config, builds an engine from it through engineFactory, and wraps
 * both in an AI1.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

internal fun <T : II1> createClient(
    engineFactory: KI1<T>,
    block: CI1<T>.() -> Unit
): AI1 = CI1<T>().apply(block).let { config ->
    val engine = engineFactory.a(config.c())
    AI1(engine, config, true).also {
        val element = it.coroutineContext[Job.p9]!!
        (element as Job).o {
            engine.close()
        }
    }
}
