/*
 * Holds one shared composable lambda that wraps DefaultContentLambda under key 641200809, the same
 * key its trace event uses.
 */
package com.jaldavo.sdk.internal

object SharedContentHolder {
    @Suppress("UNCHECKED_CAST")
    val defaultContent: Function2<Composer, Int, Unit> = ComposableLambdas.instance(
        641200809,
        false,
        DefaultContentLambda
    ) as Function2<Composer, Int, Unit>
}
