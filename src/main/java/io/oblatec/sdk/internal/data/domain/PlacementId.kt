/*
 * Inline value class that gives placement id strings their own type.
 */
package io.oblatec.sdk.internal.data.domain

@JvmInline
value class PlacementId(val id: String)
