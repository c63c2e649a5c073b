/*
 * Describes one laid-out item by its index, offset and size.
 */
package com.jaldavo.sdk.internal

interface ItemLayoutInfo {

    val index: Int

    val offset: Int

    val size: Int
}
