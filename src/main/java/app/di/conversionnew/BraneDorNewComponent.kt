package app.di.conversionnew

import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment

/**
 * BraneDorNewFragment receives its dependencies through inject.
 */
interface BraneDorNewComponent {
    fun inject(fragment: BraneDorNewFragment)
}
