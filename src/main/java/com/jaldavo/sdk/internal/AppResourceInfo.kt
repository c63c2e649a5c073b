/*
 * Holds a package name, resource ID and private density as Metadata2.
 */
package com.jaldavo.sdk.internal

class AppResourceInfo(
  val packageName: String,
  val resId: Int,
  private val density: Int,
) : Metadata2()
