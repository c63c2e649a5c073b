/*
 * Advertisement holder that can also be told to load ahead of use.
 */
package com.jaldavo.sdk.internal

internal interface Preloadable : AdvertisementHolder {

    fun preload()
}
