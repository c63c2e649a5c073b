/*
 * Shows a small dialog with an OK button and an optional package image, built from the Bundle that
 * createArgs returns. In onViewCreated the dialog becomes non-cancelable, the OK button calls
 * close(), and Picasso loads the image only when the arguments hold a package icon string.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.completepack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.gp.R
import com.squareup.picasso.Picasso
import android.widget.ImageView

class CompletePackageDialogFragment : BaseDialogFragment() {

    /**
     * Both views are looked up on every access through requireView(), so they work only between
     * onViewCreated and onDestroyView and throw outside that window.
     */
    private val button_ok: View get() = requireView().findViewById(R.id.button_ok)
    private val image: ImageView get() = requireView().findViewById(R.id.image)

    /**
     * This is null when there are no arguments or the key is absent, and then no image request is
     * made.
     */
    private val packageIcon: String?
        get() = arguments?.getString(PACKAGE_IMAGE_KEY)

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.complete_package_dialog_fragment, container, false)

    override fun getDialogName(): String = "CompletePackageDialogFragment"

    override fun isFullScreen(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the dialog, so the OK button is the only
        // way to close it.
        isCancelable = false

        button_ok.setOnClickListener {
            close()
        }

        // fit() sizes the request to the ImageView's measured bounds and centerCrop() fills them,
        // cropping overflow; the placeholder shows until the load completes.
        packageIcon?.let { packageIcon ->
            val requestCreator = Picasso.get()
                .load(packageIcon)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.puzzle_selector_empty_preview)
            requestCreator.into(image)
        }
    }

    companion object {
        private const val PACKAGE_IMAGE_KEY: String = "PACKAGE_IMAGE_KEY"

        fun createArgs(packageIcon: String): Bundle {
            val bundle: Bundle =  Bundle()
            bundle.putString(PACKAGE_IMAGE_KEY, packageIcon)
            return bundle
        }
    }
}
