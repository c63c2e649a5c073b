/*
 * Resolves a set of ad unit IDs into a list of steps.
 */
package com.jaldavo.sdk.internal

interface AdUnitSource {
  fun resolveAds(adUnitIds: AdUnitIds): List<Step>
}
