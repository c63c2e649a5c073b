/*
 * Shop card contract that adds nothing beyond EventHandler4.
 */
package com.jaldavo.sdk.internal

internal interface ShopCardContract : EventHandler4
