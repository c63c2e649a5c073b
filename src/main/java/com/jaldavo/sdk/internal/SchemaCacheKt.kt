package com.jaldavo.sdk.internal

/**
 * An extension property has no backing field, so every read calls cacheInstance.
 */
val SerializationFormat.schemaCache: SchemaCache
    get() = cacheInstance()
