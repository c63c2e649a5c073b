/*
 * A consent dialog with no close button. The layout and the full-screen mode both depend on
 * whether the device is a tablet. The shown event is tracked only when the fragment is first
 * created. The agree button marks the action accepted, posts an agreement request in the ALLOWED
 * state, broadcasts GdprUpdatedEvent and dismisses the dialog. The learn-more button opens a web
 * page only if some activity can handle the intent.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.rentania.mpuzzle.android.profile.ProfileEvent
import com.rentania.mpuzzle.android.profile.ProfileRequestManager
import com.rentania.mpuzzle.android.profile.events.GdprUpdatedEvent
import com.rentania.mpuzzle.android.profile.requests.agreements.AgreementItem
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.analytics.Analytics
import com.rentania.utils.display.DeviceUtils
import com.evrito.mopub.sdk.GDPRState

class GDPRFragment : ContentDialogFragment() {

    override val contentLayoutId: Int
        get() = if (DeviceUtils.isTablet()) {
            R.layout.fragment_gdpr_tablet
        } else {
            R.layout.fragment_gdpr
        }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(contentLayoutId, container, false)
        // The cast throws if the layout's root is not a ViewGroup.
        return view as ViewGroup
    }

    override val baseListener: View.OnClickListener?
        get() = null

    override val isFullScreen: Boolean
        get() = DeviceUtils.isTablet()

    override fun needCloseButton(): Boolean {
        return false
    }

    override val dialogName: String
        get() = "GDPR"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, for example after a rotation,
        // so the dialog is not counted a second time.
        if (savedInstanceState == null) {
            Analytics.instance().trackDialogShown(dialogName)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached to an activity, because the !! throws otherwise.
        return GDPRDialog(lifecycleActivity!!, theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<Button>(com.rentania.mpuzzle.android.R.id.agree_button).setOnClickListener {
            setActionAccepted(true)
            val item = AgreementItem(GDPRState.ALLOWED.internalName)
            // The agreement request is posted before GdprUpdatedEvent, and the dialog is dismissed
            // last.
            ProfileRequestManager.instance().post(ProfileEvent.SET_AGREEMENTS, item.createRequest())
            com.rentania.utils.eventbus.EventBus.instance().post(GdprUpdatedEvent())
            dismiss()
        }
        requireView().findViewById<Button>(com.rentania.mpuzzle.android.R.id.learn_more_button).setOnClickListener {
            context?.let { context ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/policy/"))
                // Checking resolveActivity first prevents an ActivityNotFoundException when no app
                // can open the page, in which case the tap does nothing.
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }
}
