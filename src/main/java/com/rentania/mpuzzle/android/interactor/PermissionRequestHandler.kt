/*
 * Contract for asking for one runtime permission: check whether it is granted, decide on showing a
 * rationale, run the granted or denied callback, and receive the system's permission result and a
 * ConfirmPopupFragment result by request code.
 */
package com.rentania.mpuzzle.android.interactor

import com.rentania.utils.Action
import app.dialog.confirm.ConfirmPopupFragment

interface PermissionRequestHandler {
    fun isPermissionGranted(): Boolean
    fun shouldShowRequestPermissionRationale(): Boolean
    fun requestPermission(grantedCallback: Action, deniedCallback: Action)

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    )

    fun onConfirmPopupResult(requestCode: Int, resultType: ConfirmPopupFragment.ConfirmResult)
}
