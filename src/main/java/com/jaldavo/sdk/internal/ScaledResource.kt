package com.jaldavo.sdk.internal

/**
 * Represents a wrapped resource info data
 *
 * @property scaleType the contentScale of the resource
 * @property resource an instance of [SourceHolder]
 */
public class ScaledResource(
  internal val scaleType: ScaleType,
  internal val resource: SourceHolder
)
