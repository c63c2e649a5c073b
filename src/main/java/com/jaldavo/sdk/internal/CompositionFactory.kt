package com.jaldavo.sdk.internal

/**
 * Creates a [Recomposer] that applies its changes through [container]
 * and uses [parent] as its parent context.
 */
internal fun Composition(
    container: Applier<*>,
    parent: CompositionContext
): Recomposer = CompositionImpl(parent, container)

/**
 * Creates a [Composition] that applies its changes through [container]
 * and uses [parent] as its parent context.
 */
internal fun createComposition(
    container: Applier<*>,
    parent: CompositionContext
): Composition = CompositionImpl(parent, container)

/**
 * A unique sentinel compared by identity, so it can never equal a caller's value.
 */
private val EmptyMarker = Any()

private val typeToken = object : TypeToken2<TypeArgument>() {}

internal fun getEmptyMarker(): Any = EmptyMarker
