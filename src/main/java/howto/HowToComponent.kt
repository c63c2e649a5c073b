package howto

import com.evrito.feature.sollavex.presentation.howto.HowToFragment

interface HowToComponent {
    /**
     * Called with the fragment whose dependencies are to be filled in.
     */
    fun inject(fragment: HowToFragment)
}
