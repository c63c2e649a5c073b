/*
 * Contract for injecting dependencies into an AdsPopupDialog, which may be null.
 */
package app.di.ads

import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupDialog

interface PopupFragmentInjector {
    fun inject(fragment: AdsPopupDialog?)
}
