package com.jaldavo.sdk.internal

import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment

interface ConversionFragmentListener {

    /**
     * Receives each BraneDorNewFragment instance when it is created.
     */
    fun onFragmentCreated(fragment: BraneDorNewFragment)
}
