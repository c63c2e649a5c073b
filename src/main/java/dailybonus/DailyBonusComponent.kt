/*
 * Injection contract that supplies dependencies to the daily bonus main dialog.
 */
package dailybonus

import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainDialog

interface DailyBonusComponent {
    fun inject(fragment: DailyBonusMainDialog)
}
