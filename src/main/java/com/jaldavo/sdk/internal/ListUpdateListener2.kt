/*
 * Callback interface whose single method receives a mutable list of PictureEntity items.
 */
package com.jaldavo.sdk.internal

interface ListUpdateListener2 {
    fun onListUpdated(packages: MutableList<PictureEntity>)
}
