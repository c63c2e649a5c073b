/*
 * Single-method callback interface that accepts a BoostDialog instance from its caller.
 */
package com.jaldavo.sdk.internal

interface BoostDialogListener {
    fun showBoostDialog(boostDialog: BoostDialog)
}
