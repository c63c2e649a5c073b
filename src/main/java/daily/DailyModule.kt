package daily

import com.rentania.mpuzzle.android.game.fragments.daily.DailyFragment
import dagger.Module
import kotlinx.coroutines.CoroutineScope

/**
 * The daily puzzles screen's module, built by the screen with its scope, itself, the pack and day
 * to open, its icon and half-screen sizes and whether it was opened from a deep link. The component
 * builds the screen's presenter from these values.
 */
@Module
class DailyModule(
    val coroutineScope: CoroutineScope,
    val fragment: DailyFragment,
    val startDailyId: String?,
    val startDailyDay: Boolean,
    val monthIconSize: Int,
    val halfScreenWidth: Int,
    val isOpenedFromDeepLink: Boolean
)
