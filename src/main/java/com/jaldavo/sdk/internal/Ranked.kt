/*
 * Contract for items that expose an integer rank.
 */
package com.jaldavo.sdk.internal

interface Ranked {
  val rank: Int
}
