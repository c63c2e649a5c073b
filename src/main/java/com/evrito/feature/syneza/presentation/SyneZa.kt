/*
 * Shows a full-screen dialog whose content is a Compose screen driven by SyneZaViewModel. onCreate
 * first builds a component from the application context, which injects the factory and navigator,
 * and then uses that factory to get the view model. getContentView later reads that view model, so
 * it relies on onCreate having run first. The content view wraps SyneZaScreen in the app theme and
 * a transparent Scaffold, and collects the view model's events for as long as the composition
 * lives.
 */
package com.evrito.feature.syneza.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import syneza.SyneZaComponentFactory
import syneza.ForceUpdateProvider
import javax.inject.Inject
import app.res.ids.MagicPuzzleTheme

class SyneZa : BaseDialogFragment() {
    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SyneZaViewModel
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var navigationListener: AppNavigator

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, so the composition does
            // not outlive the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                // Keyed on Unit, this coroutine starts once when the content enters composition
                // and is cancelled when it leaves, which ends the collection.
                LaunchedEffect(Unit) {
                    viewModel.events.collect { event ->
                        // Button events are received here but not acted upon
                        when(event){
                            SyneZaEvent.BigBtnClick -> {}
                            SyneZaEvent.SmallBtnClick -> {}
                        }
                    }
                }
                MagicPuzzleTheme {
                    // A transparent container colour keeps the Scaffold from painting over the
                    // dialog's own background.
                    Scaffold(
                        modifier = Modifier.fillMaxSize(),
                        containerColor = Color.Transparent
                    ) { innerPadding ->
                        Box(
                            modifier = Modifier.padding(innerPadding),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            SyneZaScreen(viewModel = viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun isFullScreen() = true
    override fun getDialogName(): String = "SyneZa"

    /**
     * The application context must implement SyneZaComponentFactory, or this cast throws
     * ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireContext().applicationContext as SyneZaComponentFactory)
            .createSyneZaComponent(ForceUpdateProvider())
            .inject(this)

        // Runs after inject because factory is lateinit and is set there; the provider is scoped
        // to this fragment, so the same view model is returned after a configuration change.
        viewModel = ViewModelProvider(this, factory)[SyneZaViewModel::class]
    }
}
