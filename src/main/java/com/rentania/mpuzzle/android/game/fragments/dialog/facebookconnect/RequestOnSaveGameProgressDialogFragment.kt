/*
 * Shows a small dialog, neither full screen nor over a blurred background, that offers to connect
 * a social account. Clicking the connect button calls the injected SocialHelper's connect and then
 * closes the dialog, while the close icon only closes it. Dependencies are injected in onCreate,
 * before onViewCreated wires the click handlers that use them.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.Nullable
import app.core.di.AppComponentProvider
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.social.helper.SocialHelper
import javax.inject.Inject

class RequestOnSaveGameProgressDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var socialHelper: SocialHelper

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.gp.R.layout.fragment_dialog_save_game_progress
    }

    override fun getDialogName(): String {
        return "RequestOnSaveGameProgressDialogFragment"
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun needBlurBackground(): Boolean {
        return false
    }

    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so socialHelper is set before the connect button's listener can use
        // it.
        AppComponentProvider.getInstance().component.inject(this)
    }

    override fun onCreateDialog(@Nullable savedInstanceState: Bundle?): Dialog {
        // The dialog is a SaveProgressDialog built from the base class's activity and this
        // fragment's theme, not the default Dialog.
        return SaveProgressDialog(mActivity, theme)
    }

    override fun onViewCreated(view: View, @Nullable savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_connect).setOnClickListener { v ->
            socialHelper.connect()
            close()
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { v -> close() }

    }
}
