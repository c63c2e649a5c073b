package melritec

import app.rewards.ActivityProvider
import com.evrito.feature.melritec.presentation.info.PuzzleSelectorNavigator
import com.evrito.feature.melritec.presentation.info.PuzzleSelectorNavigatorImpl
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import dagger.Module
import dagger.Provides

/**
 * The shared picture info dialog's module: the dialog passes nothing in; the data shown comes from
 * the view model's saved state, the navigator opens the puzzle selector from the current activity.
 */
@Module
class MelriTecModule {

    @Provides
    fun providePuzzleSelectorNavigator(
        navigation: AppNavigator,
        activityProvider: ActivityProvider
    ): PuzzleSelectorNavigator = PuzzleSelectorNavigatorImpl(navigation, activityProvider)
}
