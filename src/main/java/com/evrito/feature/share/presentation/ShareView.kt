/*
 * Callbacks the presenter uses to update the dialog and start each kind of share.
 */
package com.evrito.feature.share.presentation

import app.share.ShareModel

interface ShareView {
    fun setLoadingVisibility(isVisible: Boolean)
    fun shareFacebookImage()
    fun shareImage()
    fun shareInstagramImage()
    fun showContent(shareModel: ShareModel)
}
