/*
 * A non-full-screen dialog with a dimmed background that hands its view events to an injected
 * presenter. onCreate injects the presenter, createContentView inflates and keeps the binding, and
 * onViewCreated wires the click handlers and then attaches the dialog to the presenter. Results
 * arriving through onResult record acceptance and close the dialog.
 */
package com.jaldavo.sdk.internal

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

internal class CalriLorDialog : BaseDialogFragment(), DialogCallback {

    @Inject
    lateinit var presenter: ProductView2

    private lateinit var binding: CalriLorBinding

    override fun isFullScreen(): Boolean = false

    override fun shouldDimBackground() = true

    override fun isDimEnabled() = true

    override fun sendContinueEvent(isContinued: Boolean) {
        super.sendContinueEvent(isContinued)
        presenter.showContinueState(isContinued)
    }

    override fun onResult(accept: Boolean) {
        isAccepted = accept
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application object must implement ModuleTransformer or this cast throws; injecting
        // here sets presenter before onViewCreated uses it.
        val applicationContext = requireContext().applicationContext
        (applicationContext as ModuleTransformer).transform(ModuleInput(ComponentFactory2.create(this)))
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.b.setOnClickListener { presenter.onClosed() }
        binding.c.apply {
            // Or-ing in UNDERLINE_TEXT_FLAG keeps any paint flags already set.
            paintFlags = paintFlags.or(Paint.UNDERLINE_TEXT_FLAG)
            setOnClickListener { close() }
        }

        // Attached only after both click listeners are in place.
        presenter.attachView(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // binding is assigned here and read in onViewCreated, so this must run first.
        return CalriLorBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun getScreenName() = "DialogCalriLor"
}
