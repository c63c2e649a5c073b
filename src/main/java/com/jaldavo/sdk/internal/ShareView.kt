/*
 * Shows or hides a share model and signals share start and finish.
 */
package com.jaldavo.sdk.internal

interface ShareView {
    fun showShareModel(shareModel: ShareModel)

    fun hideShareModel()
    fun onShareStarted()
    fun onShareFinished()
}
