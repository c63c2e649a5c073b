/*
 * Calls the share dialog makes into its presenter: loading a puzzle by id, the four button clicks,
 * and forwarding permission and confirm-popup results.
 */
package com.evrito.feature.share.presentation

import app.dialog.confirm.ConfirmPopupFragment
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface SharePresenter : MvpView<ShareView> {

    fun loadPuzzleData(puzzleId: Long)

    fun onSaveClick()

    fun onShareFacebookClick()

    fun onShareInstagramClick()

    fun onShareMoreClick()

    fun onConfirmPopupResult(requestCode: Int, type: ConfirmPopupFragment.ConfirmResult)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

}
