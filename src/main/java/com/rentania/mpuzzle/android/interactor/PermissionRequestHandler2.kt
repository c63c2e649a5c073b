/*
 * Handles one runtime permission request for one fragment, running caller-supplied granted and
 * denied callbacks when it is done. requestPermission checks the permission first. If it is
 * already held, the granted callback runs at once; if a rationale is due, an explanatory confirm
 * dialog opens; otherwise the system prompt opens straight away. The host must forward the dialog
 * answer to onConfirmPopupResult and the system answer to onRequestPermissionsResult, and each is
 * matched by its own request code. On a denial with no rationale due, a snackbar offers the app's
 * settings page before the denied callback runs.
 */
package com.rentania.mpuzzle.android.interactor

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import app.dialog.confirm.ConfirmPopupFragment.ConfirmResult
import com.rentania.utils.Action
import com.google.android.material.snackbar.Snackbar

internal class PermissionRequestHandler2(
    private val activity: FragmentLikeActivity,
    private val navigation: AppNavigator,
    private val fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val permissionType: PermissionType,
    private val permissionGrantInteractor: PermissionChecker
) : PermissionRequestHandler {

    /**
     * Set by requestPermission and kept until the next request replaces them; a result arriving
     * before any request finds null and runs nothing.
     */
    private var grantedCallback: Action? = null
    private var deniedCallback: Action? = null

    /**
     * Code given to the rationale dialog; onConfirmPopupResult ignores other codes, so it must
     * differ from the grant codes below.
     */
    private val promptRequestCode = 5
    /**
     * A separate code per permission type, e.g. WRITE_STORAGE requests with 12, so this handler
     * ignores results for a different permission type's code.
     */
    private val grantRequestCode = when (permissionType) {
        PermissionType.READ_STORAGE -> 11
        PermissionType.WRITE_STORAGE -> 12
        PermissionType.POST_NOTIFICATIONS -> 13
    }

    private val rationaleMessageRes = when (permissionType) {
        PermissionType.READ_STORAGE -> StringResourceIds.permission_for_create_puzzle_from_gallery
        PermissionType.WRITE_STORAGE -> StringResourceIds.permission_for_save_assembled_picture
        PermissionType.POST_NOTIFICATIONS -> StringResourceIds.permission_for_post_notifications
    }

    private val deniedMessageRes = when (permissionType) {
        // Both storage types share one denial text.
        PermissionType.READ_STORAGE, PermissionType.WRITE_STORAGE -> StringResourceIds.permission_text_choose_from_gallery
        PermissionType.POST_NOTIFICATIONS -> StringResourceIds.permission_denied_post_notifications
    }

    private fun invokeDeniedCallback() {
        deniedCallback?.call()
    }

    private fun invokeGrantedCallback() {
        grantedCallback?.call()
    }

    /** Opens the system settings page of this app, where the user can grant the permission. */
    private fun openSettingsFromSnackbar(view: View) {
        // The package URI selects this app's own details page rather than the general settings
        // list.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    override fun isPermissionGranted() = permissionGrantInteractor.isPermissionGranted(permissionType)

    /**
     * Only YES on the prompt code leads on to the system request. Any other answer on the prompt
     * code invokes the denied callback.
     */
    override fun onConfirmPopupResult(requestCode: Int, resultType: ConfirmResult) {
        if (resultType == ConfirmResult.YES) {
            if (requestCode == promptRequestCode) {
                fragment.requestPermissions(arrayOf(permissionType.permissionName), grantRequestCode)
            }
        } else if (requestCode == promptRequestCode) {
            invokeDeniedCallback()
        }
    }

    /**
     * Only the first grant result is read, since every request made here carries a single
     * permission. An empty array returns without running either callback.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.isEmpty())
            return
        val result = grantResults[0]
        if (requestCode == grantRequestCode) {
            when (result) {
                PackageManager.PERMISSION_GRANTED -> invokeGrantedCallback()
                PackageManager.PERMISSION_DENIED -> {
                    // After a denial, a false rationale flag means the system treats the refusal
                    // as final, so the snackbar points to settings instead; the denied callback
                    // runs in both cases.
                    if (!shouldShowRequestPermissionRationale()) {
                        // A DialogFragment draws in its own window, so the snackbar goes on its
                        // view; otherwise it goes on the activity root view. A null view skips the
                        // snackbar.
                        val view = if (fragment is androidx.fragment.app.DialogFragment) fragment.view else activity.rootView
                        view?.also {
                            Snackbar
                                .make(it, deniedMessageRes, Snackbar.LENGTH_LONG)
                                .setAction(StringResourceIds.permission_btn_settings, ::openSettingsFromSnackbar)
                                .show()
                        }
                    }
                    invokeDeniedCallback()
                }
            }
        }
    }

    /**
     * Stores the callbacks first so every branch, including the immediate grant, can reach them.
     * Example: READ_STORAGE not held with a rationale due opens the dialog with code 5, and a YES
     * then requests the permission with code 11.
     */
    override fun requestPermission(grantedCallback: Action, deniedCallback: Action) {
        this.grantedCallback = grantedCallback
        this.deniedCallback = deniedCallback
        if (isPermissionGranted()) {
            invokeGrantedCallback()
        } else {
            if (shouldShowRequestPermissionRationale()) {
                navigation.showPermissionDescriptionDialog(fragmentManager, rationaleMessageRes, promptRequestCode)
            } else {
                fragment.requestPermissions(arrayOf(permissionType.permissionName), grantRequestCode)
            }
        }
    }

    /**
     * Asks the activity, not the fragment, whether an explanation is due for this permission name.
     */
    override fun shouldShowRequestPermissionRationale() = ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        permissionType.permissionName
    )
}
