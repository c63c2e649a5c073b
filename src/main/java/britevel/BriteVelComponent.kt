package britevel

import com.evrito.feature.britevel.presentation.BriteVelDialog

/**
 * Dagger-style component that supplies dependencies to BriteVelDialog.
 */
interface BriteVelComponent {
    fun inject(fragment: BriteVelDialog)
}
