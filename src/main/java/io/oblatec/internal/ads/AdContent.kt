package io.oblatec.internal.ads

/**
 * @property data the ad content
 */

internal sealed interface AdContent {
  /**
   * Nullable, so content may be absent for some implementations.
   */
  val data: String?
}
