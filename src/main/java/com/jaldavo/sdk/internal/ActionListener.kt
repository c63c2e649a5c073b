package com.jaldavo.sdk.internal

interface ActionListener {
    /**
     * Single callback with no arguments, so implementations get no detail about the action.
     */
    fun onAction()
}
