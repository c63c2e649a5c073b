/*
 * Callbacks the presenter uses to close the dialog and refresh the top bar.
 */
package com.evrito.feature.dravavo.presentation

interface DravaVoView {
    fun closePopup()
    fun updateTopbar()
}
