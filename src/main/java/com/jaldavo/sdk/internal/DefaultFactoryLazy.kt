/*
 * Passes its default factory straight to AttributeKey2, adding no behaviour.
 */
package com.jaldavo.sdk.internal

class DefaultFactoryLazy<T>(
    defaultFactory: () -> T
) : AttributeKey2<T>(defaultFactory)
