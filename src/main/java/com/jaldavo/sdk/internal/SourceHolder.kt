/*
 * Supplies a SerializersModule through a single read-only source property.
 */
package com.jaldavo.sdk.internal

interface SourceHolder {
    public val source: SerializersModule
}
