/*
 * Declares the single injection entry point for a SeldeToDialog instance.
 */
package collect.boost.di

import seldeto.SeldeToDialog

interface BoostDialogComponent{
    fun  inject(boostDialog: SeldeToDialog)
}
