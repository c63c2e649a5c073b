/*
 * Runs one runtime permission request for a fragment and reports the outcome through a pair of
 * stored callbacks. request either grants at once, shows a rationale dialog through navigation, or
 * asks the system directly. The host must forward onRationaleResult and onRequestPermissionsResult
 * here, and both route back to the stored callbacks. The request code, title and message are fixed
 * for each AppPermission in init.
 */
package com.jaldavo.sdk.internal

import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.google.android.material.snackbar.Snackbar

class PermissionRequester(
    private val activity: FragmentLikeActivity,
    private val navigation: NavigationListener,
    private val fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val permissionType: AppPermission,
    private val permissionGrantInteractor: PermissionChecker2,
) : PermissionInteractor {

    /**
     * Assigned in init from permissionType, and only results carrying this code are handled.
     */
    private val requestCode: Int
    /**
     * The same for every permission type, and onRationaleResult acts only on this code.
     */
    private val rationaleRequestCode = 5
    private val titleRes: Int
    private val messageRes: Int

    /**
     * Replaced on each request call, so a result that arrives later fires whichever pair was
     * stored last.
     */
    private var grantedCallback: Callback11? = null
    private var deniedCallback: Callback11? = null

    init {
        // The when must cover every AppPermission so that each val gets assigned. READ_STORAGE and
        // WRITE_STORAGE share the same message text.
        when (permissionType) {
            AppPermission.READ_STORAGE -> {
                requestCode = 11
                titleRes = StringRes.permission_for_create_puzzle_from_gallery
                messageRes = StringRes.permission_text_choose_from_gallery
            }
            AppPermission.WRITE_STORAGE -> {
                requestCode = 12
                titleRes = StringRes.permission_for_save_assembled_picture
                messageRes = StringRes.permission_text_choose_from_gallery
            }
            AppPermission.POST_NOTIFICATIONS -> {
                requestCode = 13
                titleRes = StringRes.permission_for_post_notifications
                messageRes = StringRes.permission_denied_post_notifications                
            }
        }
    }

    private fun invokeDenied() {
        deniedCallback?.call()
    }

    private fun invokeGranted() {
        grantedCallback?.call()
    }

    private fun openAppSettings(it: View) {
        ExternalLinkOpener.openAppSettings(activity)
    }

    override fun request(grantedCallback: Callback11, deniedCallback: Callback11) {
        this.grantedCallback = grantedCallback
        this.deniedCallback = deniedCallback

        // When the permission is already held, the granted callback runs synchronously, and no
        // dialog or system prompt appears.
        if (permissionGrantInteractor.hasPermission(permissionType)) {
            invokeGranted()
            return
        }

        if (shouldShowRationale()) {
            navigation.showRationale(fragmentManager, titleRes, rationaleRequestCode)
        } else {
            fragment.requestPermissions(arrayOf(permissionType.manifestName), requestCode)
        }
    }

    override fun hasPermission(): Boolean {
        return permissionGrantInteractor.hasPermission(permissionType)
    }

    fun shouldShowRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionType.manifestName)
    }

    /**
     * A NO choice or any other code does nothing, so neither callback fires in that case.
     */
    override fun onRationaleResult(requestCode: Int, resultType: BaseDialog.Choice) {
        if (resultType == BaseDialog.Choice.YES && requestCode == this.rationaleRequestCode) {
            fragment.requestPermissions(arrayOf(permissionType.manifestName), this.requestCode)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array is ignored without calling either callback.
        if (grantResults.isEmpty()) {
            return
        }

        // Only the first result is read, because request asks for a single permission.
        val grantResult = grantResults[0]
        if (requestCode == this.requestCode) {
            when (grantResult) {
                PackageManager.PERMISSION_DENIED -> {
                    // No rationale after a denial usually means the system will not prompt again,
                    // so a snackbar offers the app settings instead. A DialogFragment host uses
                    // its own view, and any other host uses the activity's root view.
                    if (!shouldShowRationale()) {
                        val view = if (fragment is androidx.fragment.app.DialogFragment) fragment.view else activity.rootView
                        view?.let { snackbarView ->
                            Snackbar.make(snackbarView, messageRes, Snackbar.LENGTH_LONG)
                                .setAction(StringRes.permission_btn_settings) { this.openAppSettings(it) }
                                .show()
                        }
                    }
                    // Runs whether or not the snackbar was shown.
                    invokeDenied()
                }
                PackageManager.PERMISSION_GRANTED -> invokeGranted()
            }
        }
    }
}
